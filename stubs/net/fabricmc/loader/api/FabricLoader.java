// Stand-in for Fabric Loader's FabricLoader: the config folder, the mod containers and the mapping resolver.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();
    private final MappingResolver mappingResolver = new MappingResolver();

    private FabricLoader() {
        addMod("minecraft", "1.20.4");
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The system property {@code fabric.configDir}, else {@code config} in the working directory; created on demand. */
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public MappingResolver getMappingResolver() {
        return mappingResolver;
    }

    /** Stand-in only: the launcher lists the mod it read from fabric.mod.json. */
    public void addMod(String id, String version) {
        // container -> metadata -> version
        mods.put(id, () -> () -> () -> version);
    }
}
