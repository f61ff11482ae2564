/*
 * Converts the stack a player takes from a crafting output into their Squiddy table or furnace
 * variant, on the server only. applyVariantToTakenCraftingOutput first handles vanilla tables and
 * furnaces carrying a marker custom model data value. It then realigns existing Squiddy table and
 * furnace items to the key from AccountVariantService. After the early client and
 * non-server-player returns, every return passes through finishTakenStack for normalization. Tools
 * are not swapped here.
 */
package com.beltevio.fabric;

import com.beltevio.fabric.compat.CustomModelDataCompat;
import com.beltevio.fabric.compat.WorldClientCompat;
import com.beltevio.fabric.variant.AccountVariantService;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Swaps taken crafting outputs for the player's Squiddy variant and normalizes the resulting stack.
 */
public final class SquiddyCraftingTakeHooks {

    private SquiddyCraftingTakeHooks() {
    }

    /**
     * Marker values run from 190000 through 190599, and -1 (no data) never matches.
     */
    private static boolean isMarkedSquiddyCmd(int cmd) {
        return cmd >= 190000 && cmd < 190600;
    }

    /**
     * Table values are 190100 to 190102.
     */
    private static boolean isMarkedSquiddyCraftingTableCmd(int cmd) {
        return cmd >= 190100 && cmd < 190103;
    }

    /**
     * Furnace values are 190500 to 190505.
     */
    private static boolean isMarkedSquiddyFurnaceCmd(int cmd) {
        return cmd >= 190500 && cmd < 190506;
    }

    /**
     * Normalizes in place and returns the same instance. Null or empty input passes through
     * without normalization.
     */
    private static class_1799 finishTakenStack(class_3222 sp, class_1799 out) {
        if (out == null || out.method_7960()) {
            return out;
        }
        PolymerSquiddyStackNormalize.normalizeStackableSquiddyServerStack(out);
        return out;
    }

    public static class_1799 applyVariantToTakenCraftingOutput(class_1799 stack, class_1657 player) {
        // Client-side calls and empty stacks return unchanged, so only the server rewrites what
        // was taken.
        if (stack == null || stack.method_7960() || WorldClientCompat.isClient(player)) {
            return stack;
        }
        // Players that are not server players also get the stack back without normalization.
        if (!(player instanceof class_3222 sp)) {
            return stack;
        }

        if (stack.method_31574(class_1802.field_8465) || stack.method_31574(class_1802.field_8732)) {
            int cmd = CustomModelDataCompat.get(stack, -1);
            if (isMarkedSquiddyCmd(cmd)) {
                // No equality check is made, so a successful lookup always returns a fresh stack
                // with only the item and count.
                if (stack.method_31574(class_1802.field_8465) && isMarkedSquiddyCraftingTableCmd(cmd)) {
                    String desired = AccountVariantService.INSTANCE.variantKey(
                            sp.method_5667(), sp.method_5477().getString());
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_crafting_table_" + desired));
                    // If the lookup fails, control falls through. The instanceof checks below do
                    // not match a vanilla item, so the stack is only normalized.
                    if (correct != null && !correct.equals(class_1802.field_8162)) {
                        return finishTakenStack(sp, new class_1799(correct, stack.method_7947()));
                    }
                }
                if (stack.method_31574(class_1802.field_8732) && isMarkedSquiddyFurnaceCmd(cmd)) {
                    String desired = AccountVariantService.INSTANCE.squiddyFurnaceVariantKey(
                            sp.method_5667(), sp.method_5477().getString());
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_furnace_" + desired));
                    if (correct != null && !correct.equals(class_1802.field_8162)) {
                        return finishTakenStack(sp, new class_1799(correct, stack.method_7947()));
                    }
                }
            }
        }

        // The original instance is kept, still normalized, when the lookup fails or already
        // matches. Otherwise a new stack with the same count replaces it.
        if (stack.method_7909() instanceof SquiddyCraftingTablePolymerBlockItem) {
            String desired = AccountVariantService.INSTANCE.variantKey(
                    sp.method_5667(), sp.method_5477().getString());
            class_1792 correct = class_7923.field_41178.method_10223(
                    FabricIdentifiers.engineRegistryId("squiddy_crafting_table_" + desired));
            if (correct == null || correct.equals(class_1802.field_8162) || stack.method_31574(correct)) {
                return finishTakenStack(sp, stack);
            }
            return finishTakenStack(sp, new class_1799(correct, stack.method_7947()));
        }

        if (stack.method_7909() instanceof SquiddyFurnacePolymerBlockItem) {
            String desired = AccountVariantService.INSTANCE.squiddyFurnaceVariantKey(
                    sp.method_5667(), sp.method_5477().getString());
            class_1792 correct = class_7923.field_41178.method_10223(
                    FabricIdentifiers.engineRegistryId("squiddy_furnace_" + desired));
            if (correct == null || correct.equals(class_1802.field_8162) || stack.method_31574(correct)) {
                return finishTakenStack(sp, stack);
            }
            return finishTakenStack(sp, new class_1799(correct, stack.method_7947()));
        }

        // All other taken items are only normalized.
        return finishTakenStack(sp, stack);
    }
}
