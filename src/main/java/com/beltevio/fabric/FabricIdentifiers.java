package com.beltevio.fabric;

import net.minecraft.class_2960;

/**
 * Identifiers of the mod and of the game.
 */
public final class FabricIdentifiers {
    public static final String NAMESPACE = "squidserversitems";

    private FabricIdentifiers() {
    }

    public static class_2960 id(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** A bare path gets the minecraft namespace, so "iron_sword" parses as minecraft:iron_sword. */
    public static class_2960 parse(String id) {
        return new class_2960(id);
    }

    /** Engine ids are registered in the mod's namespace. */
    public static class_2960 engineRegistryId(String engineId) {
        return id(NAMESPACE, engineId);
    }

    public static String itemTranslationKey(class_2960 id) {
        return "item." + id.method_12836() + "." + id.method_12832();
    }
}
