package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyAxe;
import com.beltevio.enginecore.SquiddyAxeTier;
import com.beltevio.enginecore.SquiddyCraftingTable;
import com.beltevio.enginecore.SquiddyFurnace;
import com.beltevio.enginecore.SquiddyPickaxe;
import com.beltevio.enginecore.SquiddyPickaxeTier;
import com.beltevio.enginecore.SquiddySword;
import com.beltevio.enginecore.SquiddySwordTier;

import java.util.List;
import java.util.Locale;

/**
 * Custom model data of the Squiddy items, all inside the marks [190000, 190600) that the crafting hooks test:
 * swords 190000 + tier * 10 + variant, crafting tables 190100..190102, axes 190200 + tier * 10 + variant,
 * pickaxes 190300 + tier * 10 + variant, furnaces 190500 + variant * 2 + lit.
 */
public final class FabricSquiddyModelData {
    private FabricSquiddyModelData() {
    }

    public static int craftingTableItem(String variantKey) {
        return 190100 + variantIndex(variantKey, SquiddyCraftingTable.SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS);
    }

    /** The unlit furnace model. */
    public static int furnace(String variantKey) {
        return furnace(variantKey, false);
    }

    public static int furnace(String variantKey, boolean lit) {
        return 190500 + variantIndex(variantKey, SquiddyFurnace.VARIANT_KEYS) * 2 + (lit ? 1 : 0);
    }

    public static int sword(SquiddySwordTier tier, String variantKey) {
        return 190000 + tier.ordinal() * 10 + variantIndex(variantKey, SquiddySword.VARIANT_KEYS);
    }

    public static int axe(SquiddyAxeTier tier, String variantKey) {
        return 190200 + tier.ordinal() * 10 + variantIndex(variantKey, SquiddyAxe.VARIANT_KEYS);
    }

    public static int pickaxe(SquiddyPickaxeTier tier, String variantKey) {
        return 190300 + tier.ordinal() * 10 + variantIndex(variantKey, SquiddyPickaxe.VARIANT_KEYS);
    }

    /** Null and unlisted keys use the first variant's model. */
    private static int variantIndex(String variantKey, List<String> keys) {
        return variantKey == null ? 0 : Math.max(0, keys.indexOf(variantKey.trim().toLowerCase(Locale.ROOT)));
    }
}
