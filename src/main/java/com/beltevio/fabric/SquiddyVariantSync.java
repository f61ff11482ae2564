package com.beltevio.fabric;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Variant alignment of stacks that a player picks up.
 */
public final class SquiddyVariantSync {
    private SquiddyVariantSync() {
    }

    /** A picked-up stack is aligned the same way as a taken crafting output. */
    public static class_1799 normalizeStackForPhysicalPickup(class_1799 stack, class_3222 player) {
        return SquiddyCraftingTakeHooks.applyVariantToTakenCraftingOutput(stack, player);
    }
}
