/*
 * Defines the server-side block item for a Squiddy furnace, which create sets up so that Polymer
 * shows clients CLIENT_DISGUISE_ITEM in its place. The display name comes from the stack's variant
 * data through SquiddyVariantNbt. Custom model data is worked out from the stack's visual key and
 * lit tag through FabricSquiddyModelData, and any model data already on the stack is kept or
 * corrected. The outgoing client stack is finally adjusted by PolymerSquiddyStackNormalize.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyFurnace;
import com.beltevio.fabric.compat.CustomModelDataCompat;
import com.beltevio.fabric.compat.ItemSettingsCompat;

import eu.pb4.polymer.core.api.item.PolymerBlockItem;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.packettweaker.PacketContext;

/**
 * Polymer-visible block item for a Squiddy furnace tier.
 */
public class SquiddyFurnacePolymerBlockItem extends PolymerBlockItem {
    /**
     * create passes this to PolymerBlockItem as the polymer item, so every furnace tier built
     * through create shares it.
     */
    public static final class_1792 CLIENT_DISGUISE_ITEM = class_1802.field_8732;

    /** No-op. */
    public static void registerPolymerModels() {
    }

    /** Furnace custom model data for a visual key. */
    public static int modelForVariantKey(String key) {
        return FabricSquiddyModelData.furnace(key);
    }

    public static SquiddyFurnacePolymerBlockItem create(
        class_2248 fabricBlock,
        SquiddyFurnace furnace,
        class_2960 itemId
    ) {
        // The furnace argument is not read here; only the block and itemId shape the item, with
        // itemId bound into the settings by ItemSettingsCompat.
        return new SquiddyFurnacePolymerBlockItem(
            fabricBlock,
            ItemSettingsCompat.withId(new class_1792.class_1793(), itemId),
            CLIENT_DISGUISE_ITEM
        );
    }

    public SquiddyFurnacePolymerBlockItem(class_2248 block, class_1792.class_1793 settings, class_1792 polymerItem) {
        super(block, settings, polymerItem);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return SquiddyVariantNbt.squiddyFurnaceDisplayName(stack);
    }

    @Override
    public String method_7876() {
        // The key is derived from whatever id the field_41178 registry holds for this item at call
        // time, not from a value stored on the instance.
        return FabricIdentifiers.itemTranslationKey(class_7923.field_41178.method_10221(this));
    }

    /**
     * Keeps the stack's model data when it is one of the variant's lit/unlit models, switching it to
     * match the lit tag; otherwise uses the model the tags call for.
     */
    @Override
    public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
        String vk = SquiddyVariantNbt.squiddyFurnaceVisualKey(itemStack);
        boolean litTag = SquiddyVariantNbt.squiddyFurnaceDisplayLit(itemStack);
        int intended = FabricSquiddyModelData.furnace(vk, litTag);
        // Integer.MIN_VALUE serves as the "no model data on the stack" sentinel.
        int onStack = CustomModelDataCompat.get(itemStack, Integer.MIN_VALUE);
        if (onStack == Integer.MIN_VALUE) {
            return intended;
        }
        int litCmd = FabricSquiddyModelData.furnace(vk, true);
        int unlitCmd = FabricSquiddyModelData.furnace(vk, false);
        // Example: suppose furnace(vk, true) is 5 and furnace(vk, false) is 4. A stack carrying 4
        // whose lit tag is true returns 5. A stack carrying 5 with the tag false reaches the next
        // check and returns 4.
        if (litTag && onStack == unlitCmd) {
            return litCmd;
        }
        if (!litTag && onStack == litCmd) {
            return unlitCmd;
        }
        // The value already matches the tag, so it is returned unchanged.
        if (onStack == litCmd || onStack == unlitCmd) {
            return onStack;
        }
        // Model data that belongs to neither model of this variant, such as 9 in the example
        // above, is replaced by the tag-driven value.
        return intended;
    }

    @Override
    public void modifyBasePolymerItemStack(class_1799 out, class_1799 stack, PacketContext context) {
        // Writes into out, the base stack Polymer sends to the client, using the original stack as
        // the source.
        PolymerSquiddyStackNormalize.applyToPolymerBaseStack(out, stack);
    }
}
