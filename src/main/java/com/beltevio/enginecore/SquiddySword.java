package com.beltevio.enginecore;

import java.util.List;

/** A squiddy sword of one tier. */
public class SquiddySword extends SquiddyTool {
    /** Visual variants; the first is the default. */
    public static final List<String> VARIANT_KEYS = List.of("squid", "royal", "paper");

    private final SquiddySwordTier tier;

    public SquiddySword(SquiddySwordTier tier) {
        super("sword", tier.pathSuffix(), tier.vanillaItemId(), "minecraft:combat");
        this.tier = tier;
    }

    public SquiddySwordTier getTier() {
        return tier;
    }
}
