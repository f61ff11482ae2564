package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.engineapi.MyPlayer;

import java.util.List;

/** A squiddy sword of one tier. */
public class SquiddySword implements CustomItem {
    /** Visual variants; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final SquiddySwordTier tier;

    public SquiddySword(SquiddySwordTier tier) {
        this.tier = tier;
    }

    public SquiddySwordTier getTier() {
        return tier;
    }

    @Override
    public String getId() {
        return "squiddy_" + tier.pathSuffix() + "_sword";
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
