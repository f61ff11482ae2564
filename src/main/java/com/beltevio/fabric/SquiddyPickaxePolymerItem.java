/*
 * Defines a pickaxe item for one SquiddyPickaxeTier. Polymer sends it to clients as the vanilla
 * pickaxe the tier names, with custom model data chosen for each viewer. The tier fixes both the
 * server-side material, through toolMaterial, and the client item, which is looked up once in the
 * constructor. On each sync, the viewer is resolved by SquiddyPolymerSyncContext and the variant
 * key is resolved from the stack and that viewer. FabricSquiddyModelData then maps the tier and
 * key to model data. On the server, method_7843 tags the stack for the player.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyPickaxeTier;
import com.beltevio.fabric.variant.SquiddyVariantKeyResolver;

import eu.pb4.polymer.core.api.item.PolymerItem;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SquiddyPickaxePolymerItem extends class_1810 implements PolymerItem {
    private final SquiddyPickaxeTier tier;
    /**
     * Resolved once at construction, so every stack of this item is sent to clients as the same
     * vanilla item.
     */
    private final class_1792 vanillaPickaxe;

    public SquiddyPickaxePolymerItem(SquiddyPickaxeTier tier, class_1792.class_1793 settings) {
        // toolMaterial must be static because it runs inside the super call, before this.tier is
        // assigned.
        super(toolMaterial(tier), 1, -2.8F, settings);
        this.tier = tier;
        // A tier with no vanillaItemId falls back to the iron pickaxe id.
        String vid = tier.vanillaItemId() != null ? tier.vanillaItemId() : "minecraft:iron_pickaxe";
        this.vanillaPickaxe = class_7923.field_41178.method_10223(FabricIdentifiers.parse(vid));
    }

    public SquiddyPickaxeTier getTier() {
        return tier;
    }

    private static class_1834 toolMaterial(SquiddyPickaxeTier tier) {
        // The switch expression must cover every enum constant, so a new tier fails to compile
        // here until it is mapped.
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
        return SquiddyVariantNbt.squiddyPickaxeDisplayName(stack, this);
    }

    @Override
    public String method_7876() {
        return FabricIdentifiers.itemTranslationKey(class_7923.field_41178.method_10221(this));
    }

    @Override
    public class_1792 getPolymerItem(class_1799 itemStack, @Nullable class_3222 player) {
        return vanillaPickaxe;
    }

    @Override
    public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
        // player may be null, so the viewer is resolved through SquiddyPolymerSyncContext before
        // the variant key is looked up.
        class_3222 viewer = SquiddyPolymerSyncContext.resolveViewer(player);
        String key = SquiddyVariantKeyResolver.resolvePickaxeVariantKey(itemStack, viewer);
        return FabricSquiddyModelData.pickaxe(tier, key);
    }

    @Override
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        // Only runs on the server side (field_9236 false) for class_3222 players; otherwise the
        // stack is left untouched.
        if (!world.field_9236 && player instanceof class_3222 sp) {
            SquiddyVariantNbt.tagSquiddyPickaxeForPlayer(stack, sp);
        }
    }
}
