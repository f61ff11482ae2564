package com.beltevio.fabric.testsupport;

import com.beltevio.fabric.variant.AccountVariantService;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/** What the tests do as the game and its players would: a started server, players, claims, packets. */
public final class TestGame {
    private TestGame() {
    }

    public static MinecraftServer startServer() {
        MinecraftServer server = new MinecraftServer();
        server.start();
        return server;
    }

    public static class_3222 join(MinecraftServer server, String name) {
        return server.join(name, UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
    }

    /** A registered item by id; a bare path is a vanilla id. */
    public static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(new class_2960(id));
    }

    public static class_1799 stack(String id) {
        return new class_1799(item(id));
    }

    /** Replaces the claims file with these lines, e.g. "Alex.sword=royal". */
    public static void claims(String... lines) {
        try {
            Files.write(FabricLoader.getInstance().getConfigDir().resolve(AccountVariantService.FILE_NAME), List.of(lines));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The packets of a type a player was sent, in order. */
    public static <T extends class_2596> List<T> sent(class_3222 player, Class<T> type) {
        return player.field_13987.sent.stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** The buffer the player's last packet of this type was written into. */
    public static class_2540 lastWritten(class_3222 player, Class<? extends class_2596> type) {
        List<class_2596> sent = player.field_13987.sent;
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (type.isInstance(sent.get(i))) {
                return player.field_13987.written.get(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " sent");
    }

    /** The CustomModelData of a stack, -1 for none. */
    public static int cmd(class_1799 stack) {
        return stack.method_7969() == null || !stack.method_7969().method_10545("CustomModelData") ? -1
                : stack.method_7969().method_10550("CustomModelData");
    }
}
