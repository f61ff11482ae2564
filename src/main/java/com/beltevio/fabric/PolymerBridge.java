package com.beltevio.fabric;

import com.beltevio.engineapi.CustomItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;

/**
 * Which registered item stands for each engine item.
 */
public final class PolymerBridge {
    private static final Map<CustomItem, class_1792> ITEMS = new ConcurrentHashMap<>();

    private PolymerBridge() {
    }

    public static void updateMapping(CustomItem item, class_1792 registered) {
        ITEMS.put(item, registered);
    }

    /** The registered item, else the item's vanilla reference id (a string, possibly null). */
    public static Object getPolymerItem(CustomItem item) {
        class_1792 registered = ITEMS.get(item);
        return registered != null ? registered : item.getVanillaReferenceId();
    }
}
