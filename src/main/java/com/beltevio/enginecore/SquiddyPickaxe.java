package com.beltevio.enginecore;

import java.util.List;

/** A squiddy pickaxe of one tier. */
public class SquiddyPickaxe extends SquiddyTool {
    /** Visual variants; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final SquiddyPickaxeTier tier;

    public SquiddyPickaxe(SquiddyPickaxeTier tier) {
        super("pickaxe", tier.pathSuffix(), tier.vanillaItemId(), "minecraft:tools");
        this.tier = tier;
    }

    public SquiddyPickaxeTier getTier() {
        return tier;
    }
}
