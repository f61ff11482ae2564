/*
 * Block item for the Squiddy crafting table. Its display name and client-side custom model data
 * are derived from the variant stored on each stack through SquiddyVariantNbt. The stack sent to
 * clients is adjusted by PolymerSquiddyStackNormalize.
 */
package com.beltevio.fabric;

import eu.pb4.polymer.core.api.item.PolymerBlockItem;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.packettweaker.PacketContext;

public class SquiddyCraftingTablePolymerBlockItem extends PolymerBlockItem {
    public static final class_1792 CLIENT_DISGUISE_ITEM = class_1802.field_8465;

    private final int modelData;

    public static void registerPolymerModels() {
        // Intentionally no-op.
    }

    /**
     * Applies the same mapping getPolymerCustomModelData uses, for callers that hold only a key.
     */
    public static int modelForVariantKey(String key) {
        return FabricSquiddyModelData.craftingTableItem(key);
    }

    public SquiddyCraftingTablePolymerBlockItem(class_2248 block, class_1792.class_1793 settings, class_1792 polymerItem, int modelData) {
        super(block, settings, polymerItem);
        this.modelData = modelData;
    }

    public class_2561 method_7864(class_1799 stack) {
        return SquiddyVariantNbt.squiddyCraftingTableDisplayName(stack);
    }

    public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
        // Resolve model based on this stack's own stored visual variant.
        String vk = SquiddyVariantNbt.squiddyCraftingTableVisualKey(itemStack);
        return FabricSquiddyModelData.craftingTableItem(vk);
    }

    /**
     * out is the client-facing base stack and stack is the server original, so normalization
     * reaches what the client sees.
     */
    public void modifyBasePolymerItemStack(class_1799 out, class_1799 stack, PacketContext context) {
        PolymerSquiddyStackNormalize.applyToPolymerBaseStack(out, stack);
    }
}
