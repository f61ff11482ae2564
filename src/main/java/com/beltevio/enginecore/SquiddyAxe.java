package com.beltevio.enginecore;

import java.util.List;

/** A squiddy axe of one tier. */
public class SquiddyAxe extends SquiddyTool {
    /** Visual variants; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final SquiddyAxeTier tier;

    public SquiddyAxe(SquiddyAxeTier tier) {
        super("axe", tier.pathSuffix(), tier.vanillaItemId(), "minecraft:combat");
        this.tier = tier;
    }

    public SquiddyAxeTier getTier() {
        return tier;
    }
}
