package com.beltevio.enginecore;

import java.util.List;

/** The squiddy crafting tables and furnaces, one per variant key, in key order. */
public final class BlockRegistry {
    private static final List<SquiddyCraftingTable> CRAFTING_TABLES =
            SquiddyCraftingTable.SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS.stream().map(SquiddyCraftingTable::new).toList();
    private static final List<SquiddyFurnace> FURNACES =
            SquiddyFurnace.VARIANT_KEYS.stream().map(SquiddyFurnace::new).toList();

    private BlockRegistry() {
    }

    /** The table of that variant; the first one for an unknown or null key. */
    public static SquiddyCraftingTable squiddyCraftingTableByVariant(String key) {
        for (SquiddyCraftingTable t : CRAFTING_TABLES) {
            if (t.getVariantKey().equals(key)) {
                return t;
            }
        }
        return CRAFTING_TABLES.get(0);
    }

    /** The furnace of that variant; the first one for an unknown or null key. */
    public static SquiddyFurnace squiddyFurnaceByVariant(String key) {
        for (SquiddyFurnace f : FURNACES) {
            if (f.getVariantKey().equals(key)) {
                return f;
            }
        }
        return FURNACES.get(0);
    }

    public static List<SquiddyCraftingTable> squiddyCraftingTables() {
        return CRAFTING_TABLES;
    }

    public static List<SquiddyFurnace> squiddyFurnaces() {
        return FURNACES;
    }
}
