/*
 * Keeps the sword, axe and pickaxe variant of a squiddy item in the stack's NBT under KEY, and
 * matches crafting tables and furnaces to a player by swapping the stack's item for a registry
 * entry built from the player's variant. Each write runs through putValidated, which folds any
 * unknown key to the first entry of the matching list. Reads (hasValidTag, getOrDefault and the
 * visual-key methods) apply the same trim and Locale.ROOT lower-casing, so stored and compared
 * values agree. Crafting tables and furnaces read their variant from the registry path suffix; the
 * display-name builders turn resolved keys into translation keys.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyAxe;
import com.beltevio.enginecore.SquiddyAxeTier;
import com.beltevio.enginecore.SquiddyCraftingTable;
import com.beltevio.enginecore.SquiddyFurnace;
import com.beltevio.enginecore.SquiddyPickaxe;
import com.beltevio.enginecore.SquiddyPickaxeTier;
import com.beltevio.enginecore.SquiddySword;
import com.beltevio.enginecore.SquiddySwordTier;
import com.beltevio.fabric.variant.AccountVariantService;
import com.beltevio.fabric.variant.SquiddyVariantKeyResolver;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Squiddy item variant stored as NBT {@code SquiddyVariant}. */
public final class SquiddyVariantNbt {
    /**
     * Single tag name shared by putValidated for writing and by hasValidTag and getOrDefault for
     * reading.
     */
    public static final String KEY = "SquiddyVariant";

    /** Furnace-only: display <strong>lit</strong> bundled model. */
    public static final String FURNACE_DISPLAY_LIT = "SquiddyFurDispLit";

    /**
     * Holds only static members, so it is never instantiated.
     */
    private SquiddyVariantNbt() {
    }

    /**
     * Stores the player's account sword variant id on the stack.
     */
    public static void tagSquiddySwordForPlayer(class_1799 stack, class_3222 player) {
        // The account service is asked with the player's method_5667 value and name string;
        // putValidated then turns a null or unlisted answer into SquiddySword.VARIANT_KEYS.get(0)
        // before writing.
        String variantKey =
                AccountVariantService.INSTANCE.squiddySwordVariantKey(
                        player.method_5667(), player.method_5477().getString());
        putValidated(stack, variantKey, SquiddySword.VARIANT_KEYS);
    }

    /**
     * Same flow as the sword method, validated against SquiddyAxe.VARIANT_KEYS.
     */
    public static void tagSquiddyAxeForPlayer(class_1799 stack, class_3222 player) {
        String variantKey =
                AccountVariantService.INSTANCE.squiddyAxeVariantKey(
                        player.method_5667(), player.method_5477().getString());
        putValidated(stack, variantKey, SquiddyAxe.VARIANT_KEYS);
    }

    /**
     * Same flow as the sword method, validated against SquiddyPickaxe.VARIANT_KEYS.
     */
    public static void tagSquiddyPickaxeForPlayer(class_1799 stack, class_3222 player) {
        String variantKey =
                AccountVariantService.INSTANCE.squiddyPickaxeVariantKey(
                        player.method_5667(), player.method_5477().getString());
        putValidated(stack, variantKey, SquiddyPickaxe.VARIANT_KEYS);
    }

    public static void tagSquiddyCraftingTableForPlayer(class_1799 stack, class_3222 player) {
        // Crafting table variant is carried by the item id; the stack is left untouched.
    }

    /**
     * Returns true only for sword, axe or pickaxe items whose KEY tag is absent or not in the
     * matching list after normalizing; when method_7960 is true, for crafting tables, for furnaces
     * and for all other items it returns false.
     */
    public static boolean lacksVariantTag(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        if (stack.method_7909() instanceof SquiddySwordPolymerItem) {
            return !hasValidTag(stack, SquiddySword.VARIANT_KEYS);
        }
        if (stack.method_7909() instanceof SquiddyAxePolymerItem) {
            return !hasValidTag(stack, SquiddyAxe.VARIANT_KEYS);
        }
        if (stack.method_7909() instanceof SquiddyPickaxePolymerItem) {
            return !hasValidTag(stack, SquiddyPickaxe.VARIANT_KEYS);
        }
        if (stack.method_7909() instanceof SquiddyCraftingTablePolymerBlockItem) {
            return false;
        }
        if (stack.method_7909() instanceof SquiddyFurnacePolymerBlockItem) {
            return false;
        }
        return false;
    }

    /**
     * Ensures the stored variant matches the player's claimed account variant. If the stored
     * variant does not match the desired one, retag the stack.
     */
    public static void tagFromPickupIfNeeded(class_1799 stack, class_3222 player) {
        // Delegates entirely, so pickup handling matches ensureSquiddyMatchesPlayer case by case.
        ensureSquiddyMatchesPlayer(stack, player);
    }

    /**
     * Enforce the correct item based on the player's claimed account.
     * For squiddy sword/axe/pickaxe: sync the variant id. For squiddy crafting table and furnace:
     * replace the stack item with the correct per-account block item.
     */
    public static void ensureSquiddyMatchesPlayer(class_1799 stack, class_3222 player) {
        // When method_7960 is true, nothing is read or written.
        if (stack.method_7960()) {
            return;
        }
        // swords
        if (stack.method_7909() instanceof SquiddySwordPolymerItem) {
            String desired =
                    AccountVariantService.INSTANCE.squiddySwordVariantKey(
                            player.method_5667(), player.method_5477().getString());
            // The comparison uses the visual key, which falls back to the first list entry. So if
            // the stack has no tag and the desired key equals VARIANT_KEYS.get(0), no tag is
            // written and lacksVariantTag keeps returning true. A desired key that only differs in
            // case or spaces never equals the stored normalized value, so it is rewritten on every
            // call.
            if (!desired.equals(squiddySwordVisualKey(stack))) {
                tagSquiddySwordForPlayer(stack, player);
            }
            return;
        }
        // axes
        if (stack.method_7909() instanceof SquiddyAxePolymerItem) {
            String desired =
                    AccountVariantService.INSTANCE.squiddyAxeVariantKey(
                            player.method_5667(), player.method_5477().getString());
            // Same comparison rule as the sword branch, against SquiddyAxe.VARIANT_KEYS.
            if (!desired.equals(squiddyAxeVisualKey(stack))) {
                tagSquiddyAxeForPlayer(stack, player);
            }
            return;
        }
        // pickaxes
        if (stack.method_7909() instanceof SquiddyPickaxePolymerItem) {
            String desired =
                    AccountVariantService.INSTANCE.squiddyPickaxeVariantKey(
                            player.method_5667(), player.method_5477().getString());
            // Same comparison rule as the sword branch, against SquiddyPickaxe.VARIANT_KEYS.
            if (!desired.equals(squiddyPickaxeVisualKey(stack))) {
                tagSquiddyPickaxeForPlayer(stack, player);
            }
            return;
        }

        // crafting tables
        if (stack.method_7909() instanceof SquiddyCraftingTablePolymerBlockItem) {
            // Tables use the general variantKey lookup, not a table-specific one. The item is
            // found by the registry id built from "squiddy_crafting_table_" plus that key.
            String desired =
                    AccountVariantService.INSTANCE.variantKey(
                            player.method_5667(), player.method_5477().getString());
            class_1792 correct =
                    class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_crafting_table_" + desired));
            // A null lookup or one equal to class_1802.field_8162 leaves the stack as it is, so an
            // unknown variant never replaces the item.
            if (correct != null && !correct.equals(class_1802.field_8162)) {
                // replace slot stack item if needed
                if (stack.method_7909() != correct) {
                    setStackItemType(stack, correct);
                }
            }
            return;
        }

        // furnaces
        if (stack.method_7909() instanceof SquiddyFurnacePolymerBlockItem) {
            // Furnaces use their own account lookup, and the id prefix "squiddy_furnace_" must
            // line up with the prefix squiddyFurnaceVisualKey strips.
            String desired =
                    AccountVariantService.INSTANCE.squiddyFurnaceVariantKey(
                            player.method_5667(), player.method_5477().getString());
            class_1792 correct =
                    class_7923.field_41178.method_10223(
                            FabricIdentifiers.engineRegistryId("squiddy_furnace_" + desired));
            // Unlike the table branch, the same three checks are joined in one condition; a failed
            // lookup again leaves the stack untouched.
            if (correct != null && !correct.equals(class_1802.field_8162) && stack.method_7909() != correct) {
                setStackItemType(stack, correct);
            }
        }
    }

    /**
     * Reflectively replace the item type inside an ItemStack. This mutates the stack in-place
     * so it appears to change item id while preserving NBT and count.
     */
    private static void setStackItemType(class_1799 stack, class_1792 newItem) {
        // Guard against a null stack, a stack whose method_7960 is true, or a null replacement
        // item, so the reflection below only runs with a real target.
        if (stack == null || stack.method_7960() || newItem == null) {
            return;
        }
        try {
            // Look for declared fields that hold an Item reference and replace the instance that
            // currently points at the stack's item.
            class_1792 old = stack.method_7909();
            // First pass scans only fields declared on the stack's runtime class, not its
            // superclasses, and replaces the one whose current value is the identical object (==)
            // to the old item. Other fields, such as count and NBT, are not touched.
            for (Field f : stack.getClass().getDeclaredFields()) {
                if (f.getType() == class_1792.class) {
                    f.setAccessible(true);
                    Object cur = f.get(stack);
                    if (cur == old) {
                        f.set(stack, newItem);
                        return;
                    }
                }
            }
            // If no matching field found, attempt to set the first Item-typed field we find
            for (Field f : stack.getClass().getDeclaredFields()) {
                if (f.getType() == class_1792.class) {
                    f.setAccessible(true);
                    f.set(stack, newItem);
                    return;
                }
            }
        } catch (Throwable ignored) {
            // Reflection failures are ignored.
        }
    }

    /**
     * Tags a crafted squiddy sword, axe or pickaxe with the player's {@code SquiddyVariant}.
     */
    public static void tagCraftPreviewIfSquiddy(class_1799 stack, class_3222 player) {
        // Unlike ensureSquiddyMatchesPlayer, this tags unconditionally, overwriting any existing
        // value; crafting tables and furnaces pass through untouched.
        if (stack.method_7960()) {
            return;
        }
        if (stack.method_7909() instanceof SquiddySwordPolymerItem) {
            tagSquiddySwordForPlayer(stack, player);
            return;
        }
        if (stack.method_7909() instanceof SquiddyAxePolymerItem) {
            tagSquiddyAxeForPlayer(stack, player);
            return;
        }
        if (stack.method_7909() instanceof SquiddyPickaxePolymerItem) {
            tagSquiddyPickaxeForPlayer(stack, player);
        }
    }

    /**
     * The stored value is trimmed and lower-cased with Locale.ROOT before the membership test. For
     * example, " Foo " counts as valid when the list holds "foo", although the tag itself is not
     * rewritten.
     */
    private static boolean hasValidTag(class_1799 stack, List<String> validKeys) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10573(KEY, 8)) {
            String variantValue = nbt.method_10558(KEY).trim().toLowerCase(Locale.ROOT);
            return validKeys.contains(variantValue);
        }
        return false;
    }

    public static boolean hasSquiddySwordVariantTag(class_1799 stack) {
        return hasValidTag(stack, SquiddySword.VARIANT_KEYS);
    }

    public static boolean hasSquiddyAxeVariantTag(class_1799 stack) {
        return hasValidTag(stack, SquiddyAxe.VARIANT_KEYS);
    }

    public static boolean hasSquiddyPickaxeVariantTag(class_1799 stack) {
        return hasValidTag(stack, SquiddyPickaxe.VARIANT_KEYS);
    }

    /**
     * True for any crafting table item regardless of NBT, because the table's variant lives in its
     * item id.
     */
    public static boolean hasSquiddyCraftingTableVariantTag(class_1799 stack) {
        return stack.method_7909() instanceof SquiddyCraftingTablePolymerBlockItem;
    }

    /** Sword variant key from NBT, or the first variant key. */
    public static String squiddySwordVisualKey(class_1799 stack) {
        // A missing, non-matching or unlisted tag yields the list's first entry, so callers always
        // get a listed key.
        return getOrDefault(stack, SquiddySword.VARIANT_KEYS, SquiddySword.VARIANT_KEYS.get(0));
    }

    public static String squiddyAxeVisualKey(class_1799 stack) {
        return getOrDefault(stack, SquiddyAxe.VARIANT_KEYS, SquiddyAxe.VARIANT_KEYS.get(0));
    }

    public static String squiddyPickaxeVisualKey(class_1799 stack) {
        return getOrDefault(stack, SquiddyPickaxe.VARIANT_KEYS, SquiddyPickaxe.VARIANT_KEYS.get(0));
    }

    /**
     * Tables whose method_7960 is true report the first table key without a registry lookup.
     */
    public static String squiddyCraftingTableVisualKey(class_1799 stack) {
        if (stack.method_7960()) {
            return SquiddyCraftingTable.SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS.get(0);
        }

        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if ("squidserversitems".equals(id.method_12836())) {
            String path = id.method_12832();
            // The prefix is 23 characters long. For a path "squiddy_crafting_table_<v>" the suffix
            // is "<v>", returned only if it is listed; otherwise the lookup falls through to the
            // NBT tag and then to the first key.
            if (path.startsWith("squiddy_crafting_table_")) {
                String suffix = path.substring("squiddy_crafting_table_".length());
                if (SquiddyCraftingTable.SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS.contains(suffix)) {
                    return suffix;
                }
            }
        }

        return getOrDefault(stack, SquiddyCraftingTable.SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS,
                SquiddyCraftingTable.SQUIDDY_CRAFTING_TABLE_VARIANT_KEYS.get(0));
    }

    /**
     * Same id-suffix parsing as for tables, with the 16-character prefix "squiddy_furnace_". There
     * is no NBT fallback: any other id gives VARIANT_KEYS.get(0).
     */
    public static String squiddyFurnaceVisualKey(class_1799 stack) {
        if (stack.method_7960()) {
            return SquiddyFurnace.VARIANT_KEYS.get(0);
        }
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if ("squidserversitems".equals(id.method_12836())) {
            String path = id.method_12832();
            if (path.startsWith("squiddy_furnace_")) {
                String suffix = path.substring("squiddy_furnace_".length());
                if (SquiddyFurnace.VARIANT_KEYS.contains(suffix)) {
                    return suffix;
                }
            }
        }
        return SquiddyFurnace.VARIANT_KEYS.get(0);
    }

    /**
     * Lit writes a true boolean under FURNACE_DISPLAY_LIT through method_7948. Unlit removes the
     * entry instead of storing false, so an unlit stack carries no extra tag.
     */
    public static void setFurnaceDisplayLit(class_1799 stack, boolean lit) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        class_2487 nbt = stack.method_7948();
        if (lit) {
            nbt.method_10556(FURNACE_DISPLAY_LIT, true);
        } else {
            nbt.method_10551(FURNACE_DISPLAY_LIT);
        }
    }

    /**
     * A null stack, a stack whose method_7960 is true, or a null method_7969 result reads as not
     * lit.
     */
    public static boolean squiddyFurnaceDisplayLit(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10577(FURNACE_DISPLAY_LIT);
    }

    /**
     * Normalizes with trim and Locale.ROOT lower-casing, so " Foo" is stored as "foo". A null or
     * unlisted key becomes validKeys.get(0), so KEY only ever holds a listed value and any
     * previous value is overwritten.
     */
    private static void putValidated(class_1799 stack, String key, List<String> validKeys) {
        String normalized = key == null ? validKeys.get(0) : key.trim().toLowerCase(Locale.ROOT);
        if (!validKeys.contains(normalized)) {
            normalized = validKeys.get(0);
        }
        stack.method_7948().method_10582(KEY, normalized);
    }

    public static class_2561 squiddySwordDisplayName(class_1799 stack, SquiddySwordPolymerItem sword) {
        // The viewer comes from the sync context with a null argument. The variant comes from
        // SquiddyVariantKeyResolver, not from squiddySwordVisualKey, so the name may differ from
        // the stored tag. The name is built from a variant translation key plus a tier translation
        // key from pathSuffix.
        class_3222 viewer = SquiddyPolymerSyncContext.resolveViewer(null);
        String variant = SquiddyVariantKeyResolver.resolveSwordVariantKey(stack, viewer);
        SquiddySwordTier tier = sword.getTier();
        return class_2561.method_43469("squidserversitems.name.squiddy_sword",
                class_2561.method_43471("squidserversitems.variant." + variant),
                class_2561.method_43471("squidserversitems.tier." + tier.pathSuffix()));
    }

    /**
     * Tables carry no tier, so the name gets a single argument, taken from the item id or tag
     * through squiddyCraftingTableVisualKey.
     */
    public static class_2561 squiddyCraftingTableDisplayName(class_1799 stack) {
        String variant = squiddyCraftingTableVisualKey(stack);
        return class_2561.method_43469("squidserversitems.name.squiddy_crafting_table",
                class_2561.method_43471("squidserversitems.variant." + variant));
    }

    public static class_2561 squiddyAxeDisplayName(class_1799 stack, SquiddyAxePolymerItem axe) {
        // Same viewer-based resolution as the sword name, using resolveAxeVariantKey and the axe's
        // tier.
        class_3222 viewer = SquiddyPolymerSyncContext.resolveViewer(null);
        String variant = SquiddyVariantKeyResolver.resolveAxeVariantKey(stack, viewer);
        SquiddyAxeTier tier = axe.getTier();
        return class_2561.method_43469("squidserversitems.name.squiddy_axe",
                class_2561.method_43471("squidserversitems.variant." + variant),
                class_2561.method_43471("squidserversitems.tier." + tier.pathSuffix()));
    }

    public static class_2561 squiddyPickaxeDisplayName(class_1799 stack, SquiddyPickaxePolymerItem pickaxe) {
        // Same viewer-based resolution as the sword name, using resolvePickaxeVariantKey and the
        // pickaxe's tier.
        class_3222 viewer = SquiddyPolymerSyncContext.resolveViewer(null);
        String variant = SquiddyVariantKeyResolver.resolvePickaxeVariantKey(stack, viewer);
        SquiddyPickaxeTier tier = pickaxe.getTier();
        return class_2561.method_43469("squidserversitems.name.squiddy_pickaxe",
                class_2561.method_43471("squidserversitems.variant." + variant),
                class_2561.method_43471("squidserversitems.tier." + tier.pathSuffix()));
    }

    /**
     * Furnaces use one translation key per variant with no arguments, formed by appending the
     * visual key to the item key prefix.
     */
    public static class_2561 squiddyFurnaceDisplayName(class_1799 stack) {
        String visualKey = squiddyFurnaceVisualKey(stack);
        return class_2561.method_43471("item.squidserversitems.squiddy_furnace_" + visualKey);
    }

    /**
     * Shares hasValidTag's normalization and returns the normalized form; for example, a stored
     * "Foo" yields "foo" when that is listed, and defaultKey otherwise.
     */
    private static String getOrDefault(class_1799 stack, List<String> validKeys, String defaultKey) {
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10573(KEY, 8)) {
            String variantValue = nbt.method_10558(KEY).trim().toLowerCase(Locale.ROOT);
            if (validKeys.contains(variantValue)) {
                return variantValue;
            }
        }
        return defaultKey;
    }
}
