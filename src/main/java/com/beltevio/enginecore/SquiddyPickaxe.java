package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.engineapi.MyPlayer;

import java.util.List;

/** A squiddy pickaxe of one tier. */
public class SquiddyPickaxe implements CustomItem {
    /** Visual variants; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final SquiddyPickaxeTier tier;

    public SquiddyPickaxe(SquiddyPickaxeTier tier) {
        this.tier = tier;
    }

    public SquiddyPickaxeTier getTier() {
        return tier;
    }

    @Override
    public String getId() {
        return "squiddy_" + tier.pathSuffix() + "_pickaxe";
    }

    @Override
    public String getVanillaReferenceId() {
        return tier.vanillaItemId();
    }

    @Override
    public String getCreativeTabId() {
        return "minecraft:tools";
    }

    @Override
    public void onInteract(MyPlayer player) {
    }
}
