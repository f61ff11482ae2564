/*
 * Builds, once at class load, an unmodifiable list of every engine item; the tables and furnaces
 * in it are the very objects BlockRegistry holds, so either lookup yields the same instance.
 */
package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomItem;

import java.util.ArrayList;
import java.util.List;

/** Every engine item: the tools of each tier, then the crafting tables and furnaces. */
public final class InternalRegistry {
    private static final List<CustomItem> ALL = build();

    private InternalRegistry() {
    }

    public static List<CustomItem> all() {
        return ALL;
    }

    private static List<CustomItem> build() {
        List<CustomItem> items = new ArrayList<>();
        for (SquiddySwordTier t : SquiddySwordTier.values()) {
            items.add(new SquiddySword(t));
        }
        for (SquiddyAxeTier t : SquiddyAxeTier.values()) {
            items.add(new SquiddyAxe(t));
        }
        for (SquiddyPickaxeTier t : SquiddyPickaxeTier.values()) {
            items.add(new SquiddyPickaxe(t));
        }
        items.addAll(BlockRegistry.squiddyCraftingTables());
        items.addAll(BlockRegistry.squiddyFurnaces());
        // Seven tiers for each of three tool kinds plus three tables and three furnaces make 27
        // entries, in the order of the loops above.
        return List.copyOf(items);
    }
}
