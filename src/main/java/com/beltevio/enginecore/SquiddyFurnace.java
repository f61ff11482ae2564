/*
 * One furnace entry per variant key, based on the vanilla furnace and placed in the functional
 * tab; using it asks the player to open a furnace.
 */
package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomBlock;
import com.beltevio.engineapi.MyPlayer;

import java.util.List;

/** A squiddy furnace; one per variant key. */
public class SquiddyFurnace implements CustomBlock {
    /** Variant keys; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final String variantKey;

    public SquiddyFurnace(String variantKey) {
        this.variantKey = variantKey;
    }

    public String getVariantKey() {
        return variantKey;
    }

    @Override
    public String getId() {
        // For example, royal gives squiddy_furnace_royal, which FabricPolymerBlocks registers as
        // squidserversitems:squiddy_furnace_royal.
        return "squiddy_furnace_" + variantKey;
    }

    @Override
    public String getVanillaReferenceId() {
        return "minecraft:furnace";
    }

    @Override
    public String getCreativeTabId() {
        return "minecraft:functional";
    }

    @Override
    public void onInteract(MyPlayer player) {
        player.openFurnace();
    }
}
