package com.beltevio.fabric.variant;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The variant each player has claimed, per kind, read from {@code squidserversitems-variants.properties} in
 * the config folder. A line is {@code <uuid or name>.<kind>=<key>} with kind sword, axe, pickaxe,
 * crafting_table or furnace; the uuid line wins over the name line. The file is read on each call, so a
 * changed claim applies at the next check.
 */
public final class AccountVariantService {
    public static final AccountVariantService INSTANCE = new AccountVariantService();
    public static final String FILE_NAME = "squidserversitems-variants.properties";

    private AccountVariantService() {
    }

    public String squiddySwordVariantKey(UUID uuid, String name) {
        return claimed(uuid, name, "sword");
    }

    public String squiddyAxeVariantKey(UUID uuid, String name) {
        return claimed(uuid, name, "axe");
    }

    public String squiddyPickaxeVariantKey(UUID uuid, String name) {
        return claimed(uuid, name, "pickaxe");
    }

    /** The crafting table variant. */
    public String variantKey(UUID uuid, String name) {
        return claimed(uuid, name, "crafting_table");
    }

    public String squiddyFurnaceVariantKey(UUID uuid, String name) {
        return claimed(uuid, name, "furnace");
    }

    /** Trimmed and lower-cased; "" when nothing is claimed or the file cannot be read. */
    private static String claimed(UUID uuid, String name, String kind) {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        Properties claims = new Properties();
        if (Files.isRegularFile(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                claims.load(in);
            } catch (IOException e) {
                return "";
            }
        }
        String key = claims.getProperty(uuid + "." + kind, claims.getProperty(name + "." + kind, ""));
        return key.trim().toLowerCase(Locale.ROOT);
    }
}
