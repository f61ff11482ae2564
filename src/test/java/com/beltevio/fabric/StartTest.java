/*
 * Tests what the initializer and mixins set up before any test runs. Every engine item must be
 * registered and listed in a creative tab, and the crack overlay items and resource-pack model
 * requests must exist. No transform errors may occur. A pickup must retag a variant stack.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.enginecore.InternalRegistry;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.impl.launch.StandInLauncher;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The loader applied the mixins and called the initializer before any test ran. */
class StartTest {
    private static List<class_1792> tab(String id) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        // Fires the tab's modify-entries event into an empty entry list and returns the items it
        // collected.
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, new class_2960(id))).invoker().modifyEntries(entries);
        return entries.stacks.stream().map(class_1799::method_7909).toList();
    }

    @Test
    void startRegistersEverythingListsItInTabsAndAppliesTheMixins() {
        List<class_1792> listed = new ArrayList<>(tab("minecraft:combat"));
        listed.addAll(tab("minecraft:tools"));
        listed.addAll(tab("minecraft:functional"));
        for (CustomItem engineItem : InternalRegistry.all()) {
            class_1792 item = class_7923.field_41178.method_10223(FabricIdentifiers.engineRegistryId(engineItem.getId()));
            // A lookup that fails gives air, so air here means the engine item was never
            // registered.
            assertNotSame(class_1802.field_8162, item, engineItem.getId());
            assertTrue(listed.contains(item), engineItem.getId() + " is in its tab");
        }
        assertTrue(listed.contains(item("squidserversitems:paint_tablet")));
        for (int stage = 0; stage < 10; stage++) {
            assertInstanceOf(SquiddyCrackOverlayPolymerItem.class, item("squidserversitems:crack_overlay_" + stage));
        }
        // Exactly six resource-pack model requests are made for this one vanilla item.
        assertEquals(6, PolymerResourcePackUtils.REQUESTS.stream().filter(r -> r.item() == class_1802.field_8732).count());

        assertEquals(List.of(), StandInLauncher.transformErrors());
        MinecraftServer server = startServer();
        class_3222 player = join(server, "Starter");
        // ItemEntityMixin runs at the head of a pickup: a sword tagged "royal" is retagged to the unclaimed default.
        class_1799 sword = stack("squidserversitems:squiddy_iron_sword");
        sword.method_7948().method_10582(SquiddyVariantNbt.KEY, "royal");
        // Picking up the item entity runs the pickup hook, which retags "royal" to "squid" before
        // the sword reaches slot 0.
        new class_1542(server.method_30002(), 0, 64, 0, sword).method_5694(player);
        assertEquals("squid", player.method_31548().method_5438(0).method_7969().method_10558(SquiddyVariantNbt.KEY));
    }
}
