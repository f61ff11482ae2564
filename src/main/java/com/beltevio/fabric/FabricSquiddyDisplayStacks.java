/*
 * Builds stacks for held Squiddy crafting tables and furnaces, and for the particles shown when
 * those blocks are mined. squiddyBreakParticleStack and miningCrackParticleItem send a block state
 * to the matching builder, reading the furnace's lit property. A null state or any other block
 * gets one fixed vanilla stack. Each builder falls through its sources in order, so a missing
 * class or unregistered item only changes which stack comes back.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.BlockRegistry;
import com.beltevio.enginecore.SquiddyCraftingTable;
import com.beltevio.enginecore.SquiddyFurnace;
import com.beltevio.fabric.compat.CustomModelDataCompat;
import com.beltevio.fabric.virtual.SquiddyCraftingTableVirtualFabricBlock;
import com.beltevio.fabric.virtual.SquiddyFurnaceVirtualFabricBlock;

import java.lang.reflect.Method;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

/**
 * Held-item and break-particle stacks for Squiddy crafting table / furnace.
 * <p>
 * Prefers {@code SquiddyCraftingTableDisplayPolymerItem} / {@code SquiddyFurnaceDisplayPolymerItem} when they are
 * present, falling back to the registered item or a vanilla stack carrying custom model data.
 */
public final class FabricSquiddyDisplayStacks {

    /** Lazily looked-up {@code SquiddyFurnaceDisplayPolymerItem.stack(String, boolean)}; null when unavailable. */
    private static volatile Method FURNACE_DISPLAY_STACK_METHOD;
    /**
     * The furnace method is looked up once and cached behind this flag, and a failed lookup is
     * cached as null. The crafting-table method is looked up again on every call.
     */
    private static volatile boolean LOOKED_UP_FURNACE_DISPLAY_STACK_METHOD = false;

    private FabricSquiddyDisplayStacks() {
    }

    public static class_1799 squiddyCraftingTable(String variantKey) {
        try {
            Class<?> c = Class.forName("com.beltevio.fabric.SquiddyCraftingTableDisplayPolymerItem");
            Method m = c.getDeclaredMethod("stack", String.class);
            // Errors such as a missing class or method are swallowed by the catch below, which
            // leads to the registry fallback.
            if (!m.canAccess(null)) {
                m.setAccessible(true);
            }
            Object r = m.invoke(null, variantKey);
            // A result that is empty or just the base item class_1802.field_8465 is rejected, and
            // the next fallback is tried.
            if (r instanceof class_1799 st && !st.method_7960() && st.method_7909() != class_1802.field_8465) {
                return st;
            }
        } catch (Throwable ignored) {
        }
        // This code is outside the try, so an exception from the registry lookup reaches the
        // caller.
        SquiddyCraftingTable table = BlockRegistry.squiddyCraftingTableByVariant(variantKey);
        class_2960 id = FabricIdentifiers.engineRegistryId(table.getId());
        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item != null && item != class_1802.field_8162) {
            return new class_1799(item);
        }
        class_1799 fallback = class_1802.field_8465.method_7854();
        CustomModelDataCompat.set(fallback, FabricSquiddyModelData.craftingTableItem(variantKey));
        return fallback;
    }

    /**
     * Server held item for the furnace, analogous to {@link #squiddyCraftingTable(String)}; falls back to the
     * registered item or a vanilla furnace with custom model data.
     */
    public static class_1799 squiddyFurnace(class_1792 blockItem, String variantKey, boolean lit) {
        try {
            Method m = FURNACE_DISPLAY_STACK_METHOD;
            // Both static fields are volatile, and the method is stored before the flag is set. A
            // thread that sees the flag set therefore also sees the stored method.
            if (!LOOKED_UP_FURNACE_DISPLAY_STACK_METHOD) {
                try {
                    Class<?> c = Class.forName("com.beltevio.fabric.SquiddyFurnaceDisplayPolymerItem");
                    m = c.getDeclaredMethod("stack", String.class, boolean.class);
                    if (!m.canAccess(null)) {
                        m.setAccessible(true);
                    }
                    FURNACE_DISPLAY_STACK_METHOD = m;
                } catch (Throwable ex) {
                    FURNACE_DISPLAY_STACK_METHOD = null;
                } finally {
                    LOOKED_UP_FURNACE_DISPLAY_STACK_METHOD = true;
                }
            }
            Object r = m != null ? m.invoke(null, variantKey, lit) : null;
            // Same rule as for tables: an empty result or a bare class_1802.field_8732 falls
            // through.
            if (r instanceof class_1799 st && !st.method_7960() && st.method_7909() != class_1802.field_8732) {
                return st;
            }
        } catch (Throwable ignored) {
        }
        SquiddyFurnace furnace = BlockRegistry.squiddyFurnaceByVariant(variantKey);
        class_2960 id = FabricIdentifiers.engineRegistryId(furnace.getId());
        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item != null && item != class_1802.field_8162) {
            class_1799 stack = new class_1799(item);
            // Unlike the table path, the registered furnace item is tagged with the variant's
            // model data number and the lit flag.
            stack = CustomModelDataCompat.with(stack,
                    FabricSquiddyModelData.furnace(variantKey, lit));
            SquiddyVariantNbt.setFurnaceDisplayLit(stack, lit);
            return stack;
        }
        class_1799 vanilla = class_1802.field_8732.method_7854();
        return CustomModelDataCompat.with(vanilla,
                FabricSquiddyModelData.furnace(variantKey, lit));
    }

    /** Particle appearance after the backing block is broken (variant + lit). */
    public static class_1799 squiddyBreakParticleStack(class_2680 st) {
        // A null state and any block other than the two virtual ones share this fixed
        // class_1802.field_8407 stack.
        if (st == null) {
            return class_1802.field_8407.method_7854();
        }
        class_2248 b = st.method_26204();
        if (b instanceof SquiddyCraftingTableVirtualFabricBlock t) {
            return squiddyCraftingTable(t.squiddyVariantKey());
        }
        if (b instanceof SquiddyFurnaceVirtualFabricBlock f) {
            // The property is read only when the state has it, so a state without it counts as
            // unlit instead of throwing.
            boolean lit = st.method_28498(class_2741.field_12548) && st.method_11654(class_2741.field_12548);
            return squiddyFurnace(null, f.squiddyVariantKey(), lit);
        }
        return class_1802.field_8407.method_7854();
    }

    public static class_1799 miningCrackParticleItem(class_3218 world, class_2338 pos) {
        // A null world or position gives the same fixed stack as an unknown block.
        if (world == null || pos == null) {
            return class_1802.field_8407.method_7854();
        }
        return squiddyBreakParticleStack(world.method_8320(pos));
    }
}
