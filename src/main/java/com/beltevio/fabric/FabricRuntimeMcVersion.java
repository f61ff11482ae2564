package com.beltevio.fabric;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The running game version, as Fabric Loader reports it.
 */
public final class FabricRuntimeMcVersion {
    private FabricRuntimeMcVersion() {
    }

    /** Null when Fabric Loader knows no minecraft mod. */
    public static String resolve() {
        return FabricLoader.getInstance().getModContainer("minecraft")
                .map(c -> c.getMetadata().getVersion().getFriendlyString())
                .orElse(null);
    }
}
