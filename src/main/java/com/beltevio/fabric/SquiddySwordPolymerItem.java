/*
 * Defines a sword item for one SquiddySwordTier. Polymer sends it to clients as the vanilla sword
 * the tier names, with custom model data chosen for each viewer. The tier sets the server-side
 * material through toolMaterial and the client item, which is resolved once in the constructor.
 * When a stack syncs, SquiddyPolymerSyncContext resolves the viewer, SquiddyVariantKeyResolver
 * picks a variant key from stack and viewer, and FabricSquiddyModelData maps the tier and key to
 * model data. Server-side method_7843 tags the stack for the player, and SquiddyVariantNbt
 * supplies the display name.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddySwordTier;
import com.beltevio.fabric.variant.SquiddyVariantKeyResolver;

import eu.pb4.polymer.core.api.item.PolymerItem;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SquiddySwordPolymerItem extends class_1829 implements PolymerItem {
    private final SquiddySwordTier tier;
    /** Vanilla sword item sent to clients. */
    private final class_1792 vanillaSword;

    public SquiddySwordPolymerItem(SquiddySwordTier tier, class_1792.class_1793 settings) {
        // toolMaterial is static because it is evaluated in the super call, before this.tier
        // exists.
        super(toolMaterial(tier), 3, -2.4F, settings);
        this.tier = tier;
        // The tier's vanillaItemId is parsed directly with no default, so each SquiddySwordTier
        // must supply a parsable identifier.
        this.vanillaSword = class_7923.field_41178.method_10223(new class_2960(tier.vanillaItemId()));
    }

    public SquiddySwordTier getTier() {
        return tier;
    }

    private static class_1834 toolMaterial(SquiddySwordTier tier) {
        // Exhaustive over the enum: adding a tier without a case here stops compilation.
        return switch (tier) {
            case WOODEN -> class_1834.field_8922;
            case STONE -> class_1834.field_8927;
            case IRON -> class_1834.field_8923;
            case GOLD -> class_1834.field_8929;
            case DIAMOND -> class_1834.field_8930;
            case NETHERITE -> class_1834.field_22033;
            case COPPER -> class_1834.field_8923; // copper uses the iron material
        };
    }

    public static void registerAllModels() {
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        return SquiddyVariantNbt.squiddySwordDisplayName(stack, this);
    }

    @Override
    public class_1792 getPolymerItem(class_1799 itemStack, @Nullable class_3222 player) {
        return vanillaSword;
    }

    @Override
    public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
        // The player argument may be null, so the viewer is resolved through
        // SquiddyPolymerSyncContext before the variant key is looked up.
        class_3222 viewer = SquiddyPolymerSyncContext.resolveViewer(player);
        String key = SquiddyVariantKeyResolver.resolveSwordVariantKey(itemStack, viewer);
        return FabricSquiddyModelData.sword(tier, key);
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // Tagging happens only on the server side (field_9236 false) and only for class_3222
        // players.
        if (!world.field_9236 && player instanceof class_3222 sp) {
            SquiddyVariantNbt.tagSquiddySwordForPlayer(stack, sp);
        }
    }

    /**
     * Does nothing. Per-player tagging happens only in the three-argument method_7843 above.
     */
    @Override
    public void method_7843(class_1799 stack, class_1937 world) {
    }
}
