/*
 * Registers one server item for each engine item that is not a block, under the engine's registry
 * id, and records each in PolymerBridge. Swords, axes and pickaxes get their own tier-based item
 * classes. Every other item becomes a CorePolymerItem, shown to clients as a vanilla item and
 * using a model at its own id. Each item is also added to its own creative tab or to
 * minecraft:combat.
 */
package com.beltevio.fabric;

import com.beltevio.engineapi.CustomBlock;
import com.beltevio.engineapi.CustomItem;
import com.beltevio.enginecore.InternalRegistry;
import com.beltevio.enginecore.SquiddyAxe;
import com.beltevio.enginecore.SquiddyPickaxe;
import com.beltevio.enginecore.SquiddySword;
import com.beltevio.fabric.compat.ItemSettingsCompat;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class FabricPolymerItems {
    private static final String DEFAULT_ITEM_TAB = "minecraft:combat";

    public static void registerAll() {
        // Register all items
        for (CustomItem coreItem : InternalRegistry.all()) {
            // Engine blocks are skipped, so this loop registers only plain items.
            if (coreItem instanceof CustomBlock) continue;
            // Register as polymer item
            class_2960 id = FabricIdentifiers.engineRegistryId(coreItem.getId());

            // The tool checks come first and each ends with continue, so a tool never reaches the
            // generic branch below.
            if (coreItem instanceof SquiddySword ss) {
                class_1792 polymerItem = class_2378.method_10230(
                        class_7923.field_41178,
                        id,
                        new SquiddySwordPolymerItem(
                                ss.getTier(),
                                ItemSettingsCompat.withId(new class_1792.class_1793().method_7889(1), id)));
                // The mapping is updated right after registration, so the bridge then returns the
                // registered item that FabricPlayer.giveItem builds its stack from.
                PolymerBridge.updateMapping(coreItem, polymerItem);
                addToItemGroup(polymerItem, ss.getCreativeTabId(), DEFAULT_ITEM_TAB);
                continue;
            }

            if (coreItem instanceof SquiddyAxe ax) {
                class_1792 polymerItem = class_2378.method_10230(
                        class_7923.field_41178,
                        id,
                        new SquiddyAxePolymerItem(
                                ax.getTier(),
                                ItemSettingsCompat.withId(new class_1792.class_1793().method_7889(1), id)));
                PolymerBridge.updateMapping(coreItem, polymerItem);
                addToItemGroup(polymerItem, ax.getCreativeTabId(), DEFAULT_ITEM_TAB);
                continue;
            }

            if (coreItem instanceof SquiddyPickaxe px) {
                class_1792 polymerItem = class_2378.method_10230(
                        class_7923.field_41178,
                        id,
                        new SquiddyPickaxePolymerItem(
                                px.getTier(),
                                ItemSettingsCompat.withId(new class_1792.class_1793().method_7889(1), id)));
                PolymerBridge.updateMapping(coreItem, polymerItem);
                addToItemGroup(polymerItem, px.getCreativeTabId(), DEFAULT_ITEM_TAB);
                continue;
            }

            // A null or unknown reference id keeps this default. resolved is compared with
            // class_1802.field_8162, the entry a defaulted registry returns for ids it does not
            // hold.
            class_1792 vanillaItem = class_1802.field_8802;
            String vanillaId = coreItem.getVanillaReferenceId();
            if (vanillaId != null) {
                class_1792 resolved = class_7923.field_41178.method_10223(FabricIdentifiers.parse(vanillaId));
                if (resolved != class_1802.field_8162) {
                    vanillaItem = resolved;
                }
            }

            // Identifier is where the polymer item model resides
            class_2960 modelId = id;
            class_1792 polymerItem = class_2378.method_10230(
                    class_7923.field_41178,
                    id,
                    new CorePolymerItem(
                            ItemSettingsCompat.withId(new class_1792.class_1793().method_7889(1), id),
                            vanillaItem,
                            modelId
                    )
            );
            // Update Bridge so future lookups work
            PolymerBridge.updateMapping(coreItem, polymerItem);
            addToItemGroup(polymerItem, coreItem.getCreativeTabId(), DEFAULT_ITEM_TAB);
        }
    }

    static void addToItemGroup(class_1792 item, @Nullable String creativeTabId, String defaultTabId) {
        // A null or blank tab id falls back to the default, so "" becomes "minecraft:combat".
        String tab = creativeTabId != null && !creativeTabId.isBlank() ? creativeTabId : defaultTabId;

        try {
            // Try to get the item group by identifier
            class_2960 tabIdentifier = class_2960.method_12829(tab);
            // A tab string that does not parse leaves the item out of every tab.
            if (tabIdentifier == null) {
                return;
            }

            // Convert identifier to RegistryKey
            class_5321<class_1761> tabKey =
                    class_5321.method_29179(class_7924.field_44688, tabIdentifier);

            // This registers a listener on the tab's entries event rather than editing the tab
            // now. The item is added when that event fires.
            ItemGroupEvents.modifyEntriesEvent(tabKey)
                    .register(content -> content.method_45421(item));
        } catch (Exception ignored) {
            // If registration fails, skip adding to creative tab
        }
    }
}
