package com.beltevio.fabric;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Drops tags that only matter for display, so equal Squiddy stacks merge and clients get no server tags.
 */
public final class PolymerSquiddyStackNormalize {
    private PolymerSquiddyStackNormalize() {
    }

    /**
     * A Squiddy crafting table or furnace carries its variant in its item id, so its model data, lit marker
     * and variant tag are dropped; an emptied tag is removed.
     */
    public static void normalizeStackableSquiddyServerStack(class_1799 stack) {
        if (stack == null || stack.method_7960()
                || !(stack.method_7909() instanceof SquiddyCraftingTablePolymerBlockItem
                || stack.method_7909() instanceof SquiddyFurnacePolymerBlockItem)) {
            return;
        }
        remove(stack, "CustomModelData", SquiddyVariantNbt.FURNACE_DISPLAY_LIT, SquiddyVariantNbt.KEY);
    }

    /** The client stack loses the server-only variant and lit tags. */
    public static void applyToPolymerBaseStack(class_1799 out, class_1799 stack) {
        remove(out, SquiddyVariantNbt.FURNACE_DISPLAY_LIT, SquiddyVariantNbt.KEY);
    }

    private static void remove(class_1799 stack, String... keys) {
        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return;
        }
        for (String key : keys) {
            nbt.method_10551(key);
        }
        if (nbt.method_33133()) {
            stack.method_7980(null);
        }
    }
}
