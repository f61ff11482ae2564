/*
 * Pairs each axe tier with the vanilla axe its client item is based on and the suffix SquiddyTool
 * puts in the id, e.g. GOLD gives squiddy_gold_axe.
 */
package com.beltevio.enginecore;

/** Axe tiers; copper has no vanilla axe in 1.20.4 and uses the iron one. */
public enum SquiddyAxeTier {
    /**
     * Ordinals feed model numbers 190200 + ordinal * 10 + variant, so reordering or inserting a
     * tier shifts every later axe's number.
     */
    WOODEN("minecraft:wooden_axe", "wooden"),
    STONE("minecraft:stone_axe", "stone"),
    IRON("minecraft:iron_axe", "iron"),
    GOLD("minecraft:golden_axe", "gold"),
    DIAMOND("minecraft:diamond_axe", "diamond"),
    NETHERITE("minecraft:netherite_axe", "netherite"),
    COPPER("minecraft:iron_axe", "copper");

    private final String vanillaItemId;
    private final String pathSuffix;

    SquiddyAxeTier(String vanillaItemId, String pathSuffix) {
        this.vanillaItemId = vanillaItemId;
        this.pathSuffix = pathSuffix;
    }

    public String vanillaItemId() {
        return vanillaItemId;
    }

    public String pathSuffix() {
        return pathSuffix;
    }
}
