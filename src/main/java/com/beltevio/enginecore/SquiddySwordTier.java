/*
 * Pairs each sword tier with the vanilla sword its client item is based on and the id suffix,
 * giving e.g. squiddy_iron_sword.
 */
package com.beltevio.enginecore;

/** Sword tiers; copper has no vanilla sword in 1.20.4 and uses the iron one. */
public enum SquiddySwordTier {
    /**
     * Declaration order sets model numbers 190000 + ordinal * 10 + variant; COPPER, ordinal 6, is
     * 190060.
     */
    WOODEN("minecraft:wooden_sword", "wooden"),
    STONE("minecraft:stone_sword", "stone"),
    IRON("minecraft:iron_sword", "iron"),
    GOLD("minecraft:golden_sword", "gold"),
    DIAMOND("minecraft:diamond_sword", "diamond"),
    NETHERITE("minecraft:netherite_sword", "netherite"),
    COPPER("minecraft:iron_sword", "copper");

    private final String vanillaItemId;
    private final String pathSuffix;

    SquiddySwordTier(String vanillaItemId, String pathSuffix) {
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
