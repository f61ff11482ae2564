/*
 * One crafting table entry per variant key, based on the vanilla crafting table and placed in the
 * functional tab; using it asks the player to open a crafting screen.
 */
package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomBlock;
import com.beltevio.engineapi.MyPlayer;

import java.util.List;

/** A squiddy crafting table; one per variant key. */
public class SquiddyCraftingTable implements CustomBlock {
    /** Variant keys; the first is the default. */
    public static final List<String> SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final String variantKey;

    /**
     * The key is not checked here; an unlisted key still gets an id, but its model number falls
     * back to the first variant's.
     */
    public SquiddyCraftingTable(String variantKey) {
        this.variantKey = variantKey;
    }

    public String getVariantKey() {
        return variantKey;
    }

    @Override
    public String getId() {
        return "squiddy_crafting_table_" + variantKey;
    }

    @Override
    public String getVanillaReferenceId() {
        return "minecraft:crafting_table";
    }

    @Override
    public String getCreativeTabId() {
        return "minecraft:functional";
    }

    @Override
    public void onInteract(MyPlayer player) {
        player.openCraftingTable();
    }
}
