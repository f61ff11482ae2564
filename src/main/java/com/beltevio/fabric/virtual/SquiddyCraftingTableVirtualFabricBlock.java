/*
 * The block keeps one variant key for its lifetime. Polymer asks getPolymerBlock which block
 * clients are sent, and method_9534 wraps a server player in FabricPlayer and passes it to the
 * engine crafting table that BlockRegistry holds for that key.
 */
package com.beltevio.fabric.virtual;

import com.beltevio.enginecore.BlockRegistry;
import com.beltevio.fabric.FabricPlayer;

import eu.pb4.polymer.core.api.block.PolymerBlock;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A Squiddy crafting table of one variant, shown to clients as a vanilla crafting table.
 */
public class SquiddyCraftingTableVirtualFabricBlock extends class_2248 implements PolymerBlock {
    /**
     * Each variant is a separate block instance, so this key alone picks the engine table.
     */
    private final String variantKey;

    public SquiddyCraftingTableVirtualFabricBlock(String variantKey, class_4970.class_2251 settings) {
        super(settings);
        this.variantKey = variantKey;
    }

    public String squiddyVariantKey() {
        return variantKey;
    }

    @Override
    public class_2248 getPolymerBlock(class_2680 state) {
        return class_2246.field_9980;
    }

    /** Using it hands the player to the engine table of this variant. */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only a class_3222 on the server world reaches the engine; a client world or any other
        // player does nothing, yet every call returns class_1269.field_5812.
        if (!world.field_9236 && player instanceof class_3222 sp) {
            BlockRegistry.squiddyCraftingTableByVariant(variantKey).onInteract(new FabricPlayer(sp));
        }
        return class_1269.field_5812;
    }
}
