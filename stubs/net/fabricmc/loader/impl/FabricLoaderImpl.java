// Stand-in for Fabric Loader's FabricLoaderImpl: the config folder, the mod containers and the mapping resolver.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.fabricmc.loader.api.ModContainer;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, ModContainer> mods = new ConcurrentHashMap<>();
    private final MappingResolver mappingResolver = new MappingResolverImpl();

    private FabricLoaderImpl() {
        addMod("minecraft", "1.20.4");
    }

    /** The system property {@code fabric.configDir}, else {@code config} in the working directory; created on demand. */
    @Override
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    @Override
    public MappingResolver getMappingResolver() {
        return mappingResolver;
    }

    /** Stand-in only: the launcher lists the mod it read from fabric.mod.json. */
    public void addMod(String id, String version) {
        // container -> metadata -> version
        mods.put(id, () -> () -> () -> version);
    }
}
