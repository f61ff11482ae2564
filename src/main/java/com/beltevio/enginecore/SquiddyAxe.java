package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.engineapi.MyPlayer;

import java.util.List;

/** A squiddy axe of one tier. */
public class SquiddyAxe implements CustomItem {
    /** Visual variants; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final SquiddyAxeTier tier;

    public SquiddyAxe(SquiddyAxeTier tier) {
        this.tier = tier;
    }

    public SquiddyAxeTier getTier() {
        return tier;
    }

    @Override
    public String getId() {
        return "squiddy_" + tier.pathSuffix() + "_axe";
    }

    @Override
    public String getVanillaReferenceId() {
        return tier.vanillaItemId();
    }

    @Override
    public String getCreativeTabId() {
        return "minecraft:combat";
    }

    @Override
    public void onInteract(MyPlayer player) {
    }
}
