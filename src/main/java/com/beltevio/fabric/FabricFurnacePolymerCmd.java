/*
 * Keeps a 3×2 table of custom model data numbers, one entry per furnace variant and unlit/lit
 * flag. registerPolymerModels fills the table once through PolymerModelRequests for a fixed base
 * item. cmdOrFallback reads the table and falls back to FabricSquiddyModelData.furnace while an
 * entry is still negative.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyFurnace;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1802;
import net.minecraft.class_2960;

/**
 * Registers furnace client item models and caches their {@code CUSTOM_MODEL_DATA} indices.
 */
final class FabricFurnacePolymerCmd {

    private static final int UNSET = -1;
    /**
     * The row comes from variantIndex (0 default, 1 royal, 2 paper). Column 0 is unlit and column
     * 1 is lit. UNSET (-1) marks entries not yet requested.
     */
    private static final int[][] CMD = new int[3][2];
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    static {
        for (int i = 0; i < 3; i++) {
            CMD[i][0] = UNSET;
            CMD[i][1] = UNSET;
        }
    }

    private FabricFurnacePolymerCmd() {
    }

    static void registerPolymerModels() {
        // compareAndSet lets registration run at most once, even if it is called again or from
        // several threads.
        if (!REGISTERED.compareAndSet(false, true)) {
            return;
        }
        for (int vi = 0; vi < 3; vi++) {
            // VARIANT_KEYS must hold at least three keys, in the same order that variantIndex
            // uses.
            String vk = SquiddyFurnace.VARIANT_KEYS.get(vi);
            CMD[vi][0] = PolymerModelRequests.requestCustomModelData(
                    class_1802.field_8732,
                    itemModelId(vk, false));
            CMD[vi][1] = PolymerModelRequests.requestCustomModelData(
                    class_1802.field_8732,
                    itemModelId(vk, true));
        }
    }

    static class_2960 itemModelId(String variantKey, boolean lit) {
        // A null key becomes "squid". For example, " Royal " with lit true gives the path
        // item/squiddy_furnace_royal_on in namespace squidserversitems.
        String suffix = variantKey == null ? "squid" : variantKey.trim().toLowerCase(Locale.ROOT);
        String path = "item/squiddy_furnace_" + suffix + (lit ? "_on" : "");
        return FabricIdentifiers.id("squidserversitems", path);
    }

    static int cmdOrFallback(String variantKey, boolean lit) {
        int vi = variantIndex(variantKey);
        int li = lit ? 1 : 0;
        int v = CMD[vi][li];
        return v >= 0 ? v : FabricSquiddyModelData.furnace(variantKey, lit);
    }

    private static int variantIndex(String variantKey) {
        if (variantKey == null) {
            return 0;
        }
        return switch (variantKey.trim().toLowerCase(Locale.ROOT)) {
            case "royal" -> 1;
            case "paper" -> 2;
            default -> 0;
        };
    }
}
