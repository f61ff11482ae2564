/*
 * Registers with the game, in one pass, a block and block item for each engine crafting table and
 * furnace, one block entity type shared by the furnaces, and the paint tablet with its block
 * entity type and item. registerAll fills the public static fields, which stay null until it runs;
 * the tablet's ticker lookup and isPaintablePlankBlock compare against them. Each engine entry's
 * item goes through registerItem, which links it to its entry and adds it to a creative tab.
 */
package com.beltevio.fabric;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.enginecore.BlockRegistry;
import com.beltevio.enginecore.SquiddyCraftingTable;
import com.beltevio.enginecore.SquiddyFurnace;
import com.beltevio.fabric.compat.ItemSettingsCompat;
import com.beltevio.fabric.virtual.SquiddyCraftingTableVirtualFabricBlock;
import com.beltevio.fabric.virtual.SquiddyFurnaceVirtualFabricBlock;

import eu.pb4.polymer.core.api.block.PolymerBlock;
import eu.pb4.polymer.core.api.block.PolymerBlockUtils;
import eu.pb4.polymer.core.api.item.PolymerBlockItem;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

/**
 * Registers the Squiddy crafting tables and furnaces (one block and block item per engine entry) and the
 * paint tablet, with their block entity types.
 */
public final class FabricPolymerBlocks {
    private static final String FUNCTIONAL_TAB = "minecraft:functional";

    public static class_2248 PAINT_TABLET_BLOCK;
    public static class_2591<PaintTabletBlockEntity> PAINT_TABLET_BLOCK_ENTITY_TYPE;
    public static class_2591<SquiddyFurnaceBlockEntity> SQUIDDY_FURNACE_BLOCK_ENTITY_TYPE;

    private FabricPolymerBlocks() {
    }

    public static void registerAll() {
        for (SquiddyCraftingTable table : BlockRegistry.squiddyCraftingTables()) {
            // Block and item share this id in separate registries, e.g.
            // squidserversitems:squiddy_crafting_table_squid for the squid table.
            class_2960 id = FabricIdentifiers.engineRegistryId(table.getId());
            class_2248 block = class_2378.method_10230(class_7923.field_41175, id, new SquiddyCraftingTableVirtualFabricBlock(
                    table.getVariantKey(), class_4970.class_2251.method_9630(class_2246.field_9980)));
            // The item carries the client disguise item and model number 190100 plus the variant
            // index, so squid gives 190100 and paper 190102.
            registerItem(table, id, new SquiddyCraftingTablePolymerBlockItem(block, ItemSettingsCompat.withId(new class_1792.class_1793(), id),
                    SquiddyCraftingTablePolymerBlockItem.CLIENT_DISGUISE_ITEM, FabricSquiddyModelData.craftingTableItem(table.getVariantKey())));
        }
        // Collects every furnace block so one block entity type can cover all variants; that type
        // is built after the loop, once the set is full.
        Set<class_2248> furnaceBlocks = new HashSet<>();
        for (SquiddyFurnace furnace : BlockRegistry.squiddyFurnaces()) {
            class_2960 id = FabricIdentifiers.engineRegistryId(furnace.getId());
            class_2248 block = class_2378.method_10230(class_7923.field_41175, id, new SquiddyFurnaceVirtualFabricBlock(
                    furnace.getVariantKey(), class_4970.class_2251.method_9630(class_2246.field_10181)));
            furnaceBlocks.add(block);
            // Unlike the tables, the furnace item comes from its own factory, given the block, the
            // engine entry and the id.
            registerItem(furnace, id, SquiddyFurnacePolymerBlockItem.create(block, furnace, id));
        }
        // One type under squiddy_furnace serves all furnace variants and is then registered with
        // Polymer, as the tablet's type is.
        SQUIDDY_FURNACE_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181,
                FabricIdentifiers.engineRegistryId("squiddy_furnace"),
                FabricBlockEntityTypeBuilder.create(SquiddyFurnaceBlockEntity::new, furnaceBlocks.toArray(new class_2248[0])).build());
        PolymerBlockUtils.registerBlockEntity(SQUIDDY_FURNACE_BLOCK_ENTITY_TYPE);

        class_2960 tabletId = FabricIdentifiers.engineRegistryId("paint_tablet");
        // The block has to exist first: its block entity type is built from it, and the block's
        // ticker lookup compares against that type.
        PAINT_TABLET_BLOCK = class_2378.method_10230(class_7923.field_41175, tabletId,
                new PaintTabletBlock(class_4970.class_2251.method_9630(class_2246.field_10161)));
        PAINT_TABLET_BLOCK_ENTITY_TYPE = class_2378.method_10230(class_7923.field_41181, tabletId,
                FabricBlockEntityTypeBuilder.create(PaintTabletBlockEntity::new, PAINT_TABLET_BLOCK).build());
        PolymerBlockUtils.registerBlockEntity(PAINT_TABLET_BLOCK_ENTITY_TYPE);
        // A plain PolymerBlockItem with a vanilla item as its client look and, unlike the engine
        // items, no model number.
        class_1792 tabletItem = class_2378.method_10230(class_7923.field_41178, tabletId,
                new PolymerBlockItem(PAINT_TABLET_BLOCK, ItemSettingsCompat.withId(new class_1792.class_1793(), tabletId), class_1802.field_8118));
        FabricPolymerItems.addToItemGroup(tabletItem, null, FUNCTIONAL_TAB);
    }

    /**
     * A null block, or a call before registerAll has set PAINT_TABLET_BLOCK, gives false.
     */
    public static boolean isPaintablePlankBlock(class_2248 block) {
        return block != null && block == PAINT_TABLET_BLOCK;
    }

    /**
     * Registers the item, then maps the engine entry to it in PolymerBridge, then adds it to the
     * entry's creative tab with FUNCTIONAL_TAB also passed.
     */
    private static void registerItem(CustomItem entry, class_2960 id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, id, item);
        PolymerBridge.updateMapping(entry, item);
        FabricPolymerItems.addToItemGroup(item, entry.getCreativeTabId(), FUNCTIONAL_TAB);
    }

    /** The paint tablet: shown to clients as oak planks; its block entity ticks on the server. */
    private static final class PaintTabletBlock extends class_2248 implements class_2343, PolymerBlock {
        PaintTabletBlock(class_4970.class_2251 settings) {
            super(settings);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new PaintTabletBlockEntity(pos, state);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            // Gives a ticker only for the tablet's own type and null for any other; the double
            // cast turns the PaintTabletBlockEntity method reference into the caller's type
            // parameter.
            return type == PAINT_TABLET_BLOCK_ENTITY_TYPE
                    ? (class_5558<T>) (class_5558<PaintTabletBlockEntity>) PaintTabletBlockEntity::tick : null;
        }

        @Override
        public class_2248 getPolymerBlock(class_2680 state) {
            return class_2246.field_10161;
        }
    }
}
