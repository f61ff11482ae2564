/*
 * Rewrites the stack shown in a crafting or furnace result into the player's Squiddy variant item.
 * applyVariantToCraftingResult reads result slot 0 and hands it to adjustCraftingResultStack,
 * which runs two passes in a fixed order. The first pass turns vanilla tier tools, crafting tables
 * and furnaces into Squiddy items. The second realigns marker-carrying vanilla tables and
 * furnaces, and existing Squiddy table and furnace items, to the key AccountVariantService gives
 * for the player's UUID and name. A non-empty result is then tagged and normalized.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyAxeTier;
import com.beltevio.enginecore.SquiddyPickaxeTier;
import com.beltevio.enginecore.SquiddySwordTier;
import com.beltevio.fabric.compat.CustomModelDataCompat;
import com.beltevio.fabric.variant.AccountVariantService;

import net.minecraft.class_1731;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Crafting/furnace preview: server swaps vanilla result stacks for the player's Squiddy item variants.
 */
public final class SquiddyCraftingPreviewHooks {

    private SquiddyCraftingPreviewHooks() {
    }

    /**
     * True for custom model data 190000 through 190599. Callers read absent data as -1, which
     * falls outside, so unmarked stacks never match.
     */
    private static boolean isMarkedSquiddyCmd(int cmd) {
        return cmd >= 190000 && cmd < 190600;
    }

    /**
     * Table sub-range, 190100 to 190102. For example, 190101 passes both this and
     * isMarkedSquiddyCmd, while 190103 passes only the latter.
     */
    private static boolean isMarkedSquiddyCraftingTableCmd(int cmd) {
        return cmd >= 190100 && cmd < 190103;
    }

    /**
     * Furnace sub-range, 190500 to 190505. A marked value outside both sub-ranges, such as 190300,
     * gets no swap in the marker branch.
     */
    private static boolean isMarkedSquiddyFurnaceCmd(int cmd) {
        return cmd >= 190500 && cmd < 190506;
    }

    /**
     * Updates crafting grid output when the polymer/client item id is wrong (e.g. disguise item) or CMD-marked but the wrong Squiddy table.
     */
    public static void applyVariantToCraftingResult(class_3222 player, class_1731 resultInventory) {
        // Only slot 0 is examined, and an empty result returns before the inventory is touched.
        class_1799 out = resultInventory.method_5438(0);
        if (out.method_7960()) {
            return;
        }
        class_1799 adjusted = adjustCraftingResultStack(player, out);
        // This is a reference comparison. adjustCraftingResultStack returns the same instance when
        // no swap happened, so the slot is rewritten only when a new stack was built.
        if (adjusted != out) {
            resultInventory.method_5447(0, adjusted);
        }
    }

    /**
     * Applies Squiddy crafted-result substitution for slot 0 and stamps polymer variant tags when the output is a Squiddy-capable item.
     */
    public static class_1799 adjustCraftingResultStack(class_3222 player, class_1799 out) {
        // Null or empty input comes back unchanged and untagged.
        if (out == null || out.method_7960()) {
            return out;
        }
        // The vanilla-to-Squiddy swap runs first. The second pass may then see a Squiddy table or
        // furnace just produced, and it replaces that item only when the looked-up item differs.
        class_1799 adjusted = replaceVanillaToolOrBlockResultIfNeeded(player, out);
        adjusted = replaceSquiddyCraftingOrFurnaceResultIfNeeded(player, adjusted);
        // The return values of these two calls are not used, so any effect lands on adjusted
        // itself.
        if (!adjusted.method_7960()) {
            SquiddyVariantNbt.tagCraftPreviewIfSquiddy(adjusted, player);
            PolymerSquiddyStackNormalize.normalizeStackableSquiddyServerStack(adjusted);
        }
        return adjusted;
    }

    /**
     * When a recipe outputs a vanilla sword, axe or pickaxe of a Squiddy tier, a crafting table, or a furnace, swap to the matching Squiddy item when possible.
     */
    private static class_1799 replaceVanillaToolOrBlockResultIfNeeded(class_3222 player, class_1799 out) {
        if (player == null || out == null || out.method_7960()) {
            return out;
        }
        // This is the output item's registry id as a string, compared with each tier's
        // vanillaItemId(). The first matching tier decides, and a match always returns from inside
        // its loop.
        String outId = String.valueOf(class_7923.field_41178.method_10221(out.method_7909()));
        for (SquiddySwordTier t : SquiddySwordTier.values()) {
            if (t.vanillaItemId().equals(outId)) {
                // The key only gates the swap: the target id comes from the tier's pathSuffix(),
                // so suffix p maps to squiddy_p_sword whatever the key says. A null or blank key
                // keeps the vanilla sword.
                String desired = AccountVariantService.INSTANCE.squiddySwordVariantKey(
                        player.method_5667(), player.method_5477().getString());
                if (desired != null && !desired.isBlank()) {
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_" + t.pathSuffix() + "_sword"));
                    // An id with no registered item resolves to air, the item registry's default,
                    // and counts as not found. An output that is already the target item is left
                    // alone.
                    if (correct != null && !correct.equals(class_1802.field_8162) && !out.method_31574(correct)) {
                        // The new stack keeps the count, and copySwordTraitsOnto copies traits
                        // from the vanilla stack. The same helper is called for axes and pickaxes
                        // below.
                        class_1799 squiddy = new class_1799(correct, out.method_7947());
                        SquiddySwordCraftHelper.copySwordTraitsOnto(out, squiddy);
                        return squiddy;
                    }
                }
                return out;
            }
        }
        for (SquiddyAxeTier t : SquiddyAxeTier.values()) {
            if (t.vanillaItemId().equals(outId)) {
                String desired = AccountVariantService.INSTANCE.squiddyAxeVariantKey(
                        player.method_5667(), player.method_5477().getString());
                if (desired != null && !desired.isBlank()) {
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_" + t.pathSuffix() + "_axe"));
                    if (correct != null && !correct.equals(class_1802.field_8162) && !out.method_31574(correct)) {
                        class_1799 squiddy = new class_1799(correct, out.method_7947());
                        SquiddySwordCraftHelper.copySwordTraitsOnto(out, squiddy);
                        return squiddy;
                    }
                }
                return out;
            }
        }
        for (SquiddyPickaxeTier t : SquiddyPickaxeTier.values()) {
            if (t.vanillaItemId().equals(outId)) {
                String desired = AccountVariantService.INSTANCE.squiddyPickaxeVariantKey(
                        player.method_5667(), player.method_5477().getString());
                if (desired != null && !desired.isBlank()) {
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_" + t.pathSuffix() + "_pickaxe"));
                    if (correct != null && !correct.equals(class_1802.field_8162) && !out.method_31574(correct)) {
                        class_1799 squiddy = new class_1799(correct, out.method_7947());
                        SquiddySwordCraftHelper.copySwordTraitsOnto(out, squiddy);
                        return squiddy;
                    }
                }
                return out;
            }
        }
        // Unlike the tools, the key's value picks the item here: key k gives
        // squiddy_crafting_table_k.
        if (out.method_31574(class_1802.field_8465)) {
            String desired = AccountVariantService.INSTANCE.variantKey(
                    player.method_5667(), player.method_5477().getString());
            if (desired == null || desired.isBlank()) {
                return out;
            }
            class_1792 correct = class_7923.field_41178.method_10223(
                    FabricIdentifiers.engineRegistryId("squiddy_crafting_table_" + desired));
            if (correct == null || correct.equals(class_1802.field_8162)) {
                return out;
            }
            // The replacement carries only the item and count of the original stack.
            return out.method_31574(correct) ? out : new class_1799(correct, out.method_7947());
        }
        // Furnaces use squiddyFurnaceVariantKey and the squiddy_furnace_ prefix, and otherwise
        // mirror the table case.
        if (out.method_31574(class_1802.field_8732)) {
            String desired = AccountVariantService.INSTANCE.squiddyFurnaceVariantKey(
                    player.method_5667(), player.method_5477().getString());
            if (desired == null || desired.isBlank()) {
                return out;
            }
            class_1792 correct = class_7923.field_41178.method_10223(
                    FabricIdentifiers.engineRegistryId("squiddy_furnace_" + desired));
            if (correct == null || correct.equals(class_1802.field_8162)) {
                return out;
            }
            return out.method_31574(correct) ? out : new class_1799(correct, out.method_7947());
        }
        return out;
    }

    /**
     * Aligns CMD-marked vanilla tables/furnaces and Squiddy table/furnace items to the player's variant.
     */
    public static class_1799 replaceSquiddyCraftingOrFurnaceResultIfNeeded(class_3222 player, class_1799 out) {
        // A vanilla table reacts only to table-range values and a furnace only to furnace-range
        // values. For example, a furnace marked 190101 falls through to the checks below.
        if (out.method_31574(class_1802.field_8465) || out.method_31574(class_1802.field_8732)) {
            int cmd = CustomModelDataCompat.get(out, -1);
            if (isMarkedSquiddyCmd(cmd)) {
                if (out.method_31574(class_1802.field_8465) && isMarkedSquiddyCraftingTableCmd(cmd)) {
                    // A null or blank key is not filtered in this branch. Whatever id it forms is
                    // used only if it names a registered non-air item.
                    String desired = AccountVariantService.INSTANCE.variantKey(
                            player.method_5667(), player.method_5477().getString());
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_crafting_table_" + desired));
                    if (correct == null || correct.equals(class_1802.field_8162) || out.method_31574(correct)) {
                        return out;
                    }
                    return new class_1799(correct, out.method_7947());
                }
                if (out.method_31574(class_1802.field_8732) && isMarkedSquiddyFurnaceCmd(cmd)) {
                    String desired = AccountVariantService.INSTANCE.squiddyFurnaceVariantKey(
                            player.method_5667(), player.method_5477().getString());
                    class_1792 correct = class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_furnace_" + desired));
                    if (correct == null || correct.equals(class_1802.field_8162) || out.method_31574(correct)) {
                        return out;
                    }
                    return new class_1799(correct, out.method_7947());
                }
            }
        }
        // Stacks that are already Squiddy table items are realigned to the current key. An item
        // that already matches returns the original instance.
        if (out.method_7909() instanceof SquiddyCraftingTablePolymerBlockItem) {
            String desired = AccountVariantService.INSTANCE.variantKey(
                    player.method_5667(), player.method_5477().getString());
            if (desired == null || desired.isBlank()) {
                return out;
            }
            class_1792 correct = class_7923.field_41178.method_10223(
                    FabricIdentifiers.engineRegistryId("squiddy_crafting_table_" + desired));
            if (correct == null || correct.equals(class_1802.field_8162)) {
                return out;
            }
            return out.method_31574(correct) ? out : new class_1799(correct, out.method_7947());
        }
        // This is the furnace counterpart of the branch above, using the furnace key.
        if (out.method_7909() instanceof SquiddyFurnacePolymerBlockItem) {
            String desired = AccountVariantService.INSTANCE.squiddyFurnaceVariantKey(
                    player.method_5667(), player.method_5477().getString());
            if (desired == null || desired.isBlank()) {
                return out;
            }
            class_1792 correct = class_7923.field_41178.method_10223(
                    FabricIdentifiers.engineRegistryId("squiddy_furnace_" + desired));
            if (correct == null || correct.equals(class_1802.field_8162)) {
                return out;
            }
            return out.method_31574(correct) ? out : new class_1799(correct, out.method_7947());
        }
        // Any other item passes through untouched.
        return out;
    }
}
