/*
 * The block holds one variant key and creates, ticks and opens a SquiddyFurnaceBlockEntity.
 * method_10123 builds the entity, method_31645 gives the server a ticker only for
 * FabricPolymerBlocks.SQUIDDY_FURNACE_BLOCK_ENTITY_TYPE, and method_17025 opens the entity at the
 * position for the player. Polymer reads getPolymerBlock and getPolymerBlockState to decide what
 * clients see.
 */
package com.beltevio.fabric.virtual;

import com.beltevio.fabric.FabricPolymerBlocks;
import com.beltevio.fabric.SquiddyFurnaceBlockEntity;

import com.mojang.serialization.MapCodec;

import eu.pb4.polymer.core.api.block.PolymerBlock;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * A Squiddy furnace of one variant, shown to clients as a vanilla furnace facing the same way and lit alike.
 */
public class SquiddyFurnaceVirtualFabricBlock extends class_2363 implements PolymerBlock {
    private final String variantKey;

    public SquiddyFurnaceVirtualFabricBlock(String variantKey, class_4970.class_2251 settings) {
        super(settings);
        this.variantKey = variantKey;
    }

    public String squiddyVariantKey() {
        return variantKey;
    }

    @Override
    protected MapCodec<? extends class_2363> method_53969() {
        // The codec builds blocks with this instance's variantKey, so a block made through it
        // keeps the same variant.
        return method_54094(settings -> new SquiddyFurnaceVirtualFabricBlock(variantKey, settings));
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SquiddyFurnaceBlockEntity(pos, state);
    }

    /** Ticks through SquiddyFurnaceBlockEntity.serverTick on the server only. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returning null on the client world or for another entity type means nothing ticks there.
        if (world.field_9236 || type != FabricPolymerBlocks.SQUIDDY_FURNACE_BLOCK_ENTITY_TYPE) {
            return null;
        }
        // The cast to class_5558<T> passes through the furnace entity's ticker type; the type
        // check above is what ties T to SquiddyFurnaceBlockEntity.
        return (class_5558<T>) (class_5558<SquiddyFurnaceBlockEntity>) SquiddyFurnaceBlockEntity::serverTick;
    }

    @Override
    protected void method_17025(class_1937 world, class_2338 pos, class_1657 player) {
        // Nothing opens if the entity at pos is missing or is of another class.
        if (world.method_8321(pos) instanceof SquiddyFurnaceBlockEntity furnace) {
            player.method_17355(furnace);
        }
    }

    @Override
    public class_2248 getPolymerBlock(class_2680 state) {
        return class_2246.field_10181;
    }

    @Override
    public class_2680 getPolymerBlockState(class_2680 state) {
        // Starts from the vanilla furnace's default state, so every property other than the two
        // copied ones keeps its default value.
        return class_2246.field_10181.method_9564()
                .method_11657(field_11104, state.method_11654(field_11104))
                .method_11657(field_11105, state.method_11654(field_11105));
    }
}
