/*
 * Pairs each pickaxe tier with its vanilla base item and its id suffix, so COPPER becomes
 * squiddy_copper_pickaxe based on the iron pickaxe.
 */
package com.beltevio.enginecore;

/** Pickaxe tiers; copper has no vanilla pickaxe in 1.20.4 and uses the iron one. */
public enum SquiddyPickaxeTier {
    /**
     * Order matters: model numbers are 190300 + ordinal * 10 + variant, so WOODEN starts at 190300
     * and COPPER at 190360.
     */
    WOODEN("minecraft:wooden_pickaxe", "wooden"),
    STONE("minecraft:stone_pickaxe", "stone"),
    IRON("minecraft:iron_pickaxe", "iron"),
    GOLD("minecraft:golden_pickaxe", "gold"),
    DIAMOND("minecraft:diamond_pickaxe", "diamond"),
    NETHERITE("minecraft:netherite_pickaxe", "netherite"),
    COPPER("minecraft:iron_pickaxe", "copper");

    private final String vanillaItemId;
    private final String pathSuffix;

    SquiddyPickaxeTier(String vanillaItemId, String pathSuffix) {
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
