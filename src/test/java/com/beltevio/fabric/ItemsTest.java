/*
 * Starts TestGame servers, joins players and checks the mod end to end. FabricPlayer.giveItem
 * fills slots, opens screens or drops what does not fit, and using a placed Squiddy table opens a
 * crafting screen. The stack a client is sent is read back from the last class_2653 packet. Every
 * tool, table and furnace model number is checked to be new and in range, and to be turned back
 * into the right item by the crafting preview and take hooks.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.FabricSquiddyModelData.*;
import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltevio.engineapi.*;
import com.beltevio.enginecore.*;
import com.beltevio.fabric.compat.CustomModelDataCompat;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import java.util.*;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

/** Giving items, opening screens, what clients are sent; model number rules. */
class ItemsTest {
    /**
     * Set by GEM's onInteract, so the test can show that giveItem calls it with the giving
     * FabricPlayer.
     */
    private static MyPlayer used;
    /** An engine item that is no tool or block: a CorePolymerItem. */
    private static final CustomItem GEM = new CustomItem() {
        public String getId() { return "items_gem"; }
        public String getVanillaReferenceId() { return null; }
        public String getCreativeTabId() { return null; }
        public void onInteract(MyPlayer p) { used = p; }
    };
    private static final class_2960 GEM_ID = new class_2960("squidserversitems:items_gem");
    /**
     * Clients see GEM_ITEM as a stick whose model number Polymer assigns for GEM_ID, as
     * clientStacks expects.
     */
    private static final class_1792 GEM_ITEM = class_2378.method_10230(class_7923.field_41178, GEM_ID,
            new CorePolymerItem(new class_1792.class_1793(), item("stick"), GEM_ID));

    static {
        // Without this mapping PolymerBridge.getPolymerItem would fall back to GEM's vanilla
        // reference id, which is null.
        PolymerBridge.updateMapping(GEM, GEM_ITEM);
    }

    private static class_1799 mod(String path, String variant) {
        class_1799 s = stack("squidserversitems:" + path);
        if (variant != null) {
            s.method_7948().method_10582(SquiddyVariantNbt.KEY, variant);
        }
        return s;
    }

    @Test
    void giveItem() {
        claims("ItemsGiver.sword=royal", "ItemsGiver.axe=Emerald");
        var server = startServer();
        var player = join(server, "ItemsGiver");
        var giver = new FabricPlayer(player);
        // Going by the expected stacks below, these entries of InternalRegistry.all() are an iron
        // sword, a stone axe, a gold pickaxe and the paper crafting table.
        for (int i : new int[] {2, 8, 17, 23}) {
            giver.giveItem(InternalRegistry.all().get(i));
        }
        giver.giveItem(GEM);
        assertSame(giver, used);
        // the claim; an unlisted claim and no claim give the first variant
        String[] given = {"squiddy_iron_sword {SquiddyVariant=royal}", "squiddy_stone_axe {SquiddyVariant=squid}",
                "squiddy_gold_pickaxe {SquiddyVariant=squid}", "squiddy_crafting_table_paper", "items_gem {CustomModelData=9632}"};
        for (int i = 0; i < 5; i++) {
            assertEquals("1 squidserversitems:" + given[i], player.method_31548().method_5438(i).toString());
        }
        assertInstanceOf(class_1714.class, player.field_7512);
        // All 36 slots are filled so the furnace given next cannot fit and must drop as an entity.
        for (int i = 0; i < 36; i++) {
            player.method_31548().method_5447(i, stack("iron_sword"));
        }
        // Entry 1 of squiddyFurnaces() is the royal furnace, as the drop check shows.
        giver.giveItem(BlockRegistry.squiddyFurnaces().get(1));
        assertTrue(server.method_30002().entities().stream().anyMatch(e -> e instanceof class_1542 drop
                && drop.method_6983().method_31574(item("squidserversitems:squiddy_furnace_royal"))));
        assertInstanceOf(class_3858.class, player.field_7512);
        // closing the furnace hands its slots back, dropped here as the inventory is full
        player.field_7512.method_7611(0).method_7673(stack("raw_iron"));
        player.method_7346();
        assertTrue(server.method_30002().entities().stream().anyMatch(e -> e instanceof class_1542 drop
                && drop.method_6983().method_31574(item("raw_iron"))));
    }

    @Test
    void openScreens() {
        var server = startServer();
        var player = join(server, "ItemsOpener");
        class_2338 pos = new class_2338(3, 64, 0);
        // The royal table item's block is placed at pos, then used with a hit on that block.
        server.method_30002().method_8652(pos, ((class_1747) item("squidserversitems:squiddy_crafting_table_royal")).method_7711().method_9564(), 3);
        player.field_13974.method_14262(player, server.method_30002(), class_1799.field_8037, class_1268.field_5808,
                new class_3965(new class_243(3.5, 65, 0.5), class_2350.field_11036, pos, false));
        var table = player.field_7512;
        assertInstanceOf(class_1714.class, table);
        // After this move of about 100 blocks, the tick must leave the same table screen open.
        player.method_5814(100, 64, 100);
        server.tick(); // the player's tick closes screens it may no longer use
        assertSame(table, player.field_7512);
        // With one raw_iron crafting an iron_ingot, filling slot 1 must show iron_ingot in slot 0,
        // so the screen crafts with the server's recipes.
        server.method_3772().addCrafting(List.of(item("raw_iron")), stack("iron_ingot"));
        table.method_7611(1).method_7673(stack("raw_iron"));
        assertSame(item("iron_ingot"), table.method_7611(0).method_7677().method_7909());
    }

    @Test
    void clientStacks() {
        claims();
        var player = join(startServer(), "ItemsViewer");
        var lit = mod("squiddy_furnace_paper", null);
        SquiddyVariantNbt.setFurnaceDisplayLit(lit, true);
        class_1799[] stacks = {mod("squiddy_copper_sword", "paper"), mod("squiddy_crafting_table_royal", null),
                mod("squiddy_furnace_paper", null), lit, mod("crack_overlay_3", null), new class_1799(GEM_ITEM)};
        // The expected gem number is requested from Polymer for stick and GEM_ID instead of being
        // fixed.
        int gem = PolymerResourcePackUtils.requestModel(item("stick"), GEM_ID).value();
        // Each entry is the client item, its model number and its name; the lit furnace differs
        // from the unlit one only in number, 190505 against 190504.
        String[] sent = {"iron_sword 190062 squidserversitems.name.squiddy_sword[squidserversitems.variant.paper, squidserversitems.tier.copper]",
                "crafting_table 190101 squidserversitems.name.squiddy_crafting_table[squidserversitems.variant.royal]",
                "furnace 190504 item.squidserversitems.squiddy_furnace_paper", "furnace 190505 item.squidserversitems.squiddy_furnace_paper",
                "paper 190903 item.squidserversitems.crack_overlay_3", "stick " + gem + " item.squidserversitems.items_gem"};
        for (int i = 0; i < 6; i++) {
            player.method_31548().method_5447(i, stacks[i]);
            player.field_7498.method_7623();
            // The fourth value of the last class_2653 written to the player is the stack as the
            // client receives it.
            var c = (class_1799) lastWritten(player, class_2653.class).values.get(3);
            var name = c.method_7964();
            assertEquals("minecraft:" + sent[i], c.method_7909() + " " + cmd(c) + " " + name);
        }
    }

    /**
     * seen gathers every model number that modelRules produces, so marks fails on a repeat.
     */
    private final Set<Integer> seen = new HashSet<>();
    private class_3222 rules;

    @Test
    void modelRules() {
        // With these claims, a vanilla crafting table carrying any table mark becomes the paper
        // table, and a vanilla furnace carrying any furnace mark becomes the royal furnace,
        // whatever variant the mark belongs to; tool marks change neither.
        claims("ItemsRules.crafting_table=paper", "ItemsRules.furnace=royal");
        rules = join(startServer(), "ItemsRules");
        class_1792 table = item("crafting_table"), furnace = item("furnace"), royal = item("squidserversitems:squiddy_furnace_royal");
        for (String v : SquiddySword.VARIANT_KEYS) {
            for (int t = 0; t < 7; t++) {
                marks(sword(SquiddySwordTier.values()[t], v), table, furnace);
                marks(axe(SquiddyAxeTier.values()[t], v), table, furnace);
                marks(pickaxe(SquiddyPickaxeTier.values()[t], v), table, furnace);
            }
            marks(craftingTableItem(v), item("squidserversitems:squiddy_crafting_table_paper"), furnace);
            marks(furnace(v, false), table, royal);
            marks(furnace(v, true), table, royal);
        }

        // the lit tag decides, replacing the other lit model or another variant's
        class_1799 s = mod("squiddy_furnace_paper", null);
        var paper = (SquiddyFurnacePolymerBlockItem) s.method_7909();
        assertEquals(190504, paper.getPolymerCustomModelData(s, null));
        // Without the lit tag the number is 190504 whatever the stack carries: the lit number, its
        // own, or another variant's 190501.
        for (int onStack : new int[] {190504, 190505, 190501}) {
            assertEquals(190504, paper.getPolymerCustomModelData(CustomModelDataCompat.with(s, onStack), null));
        }
        SquiddyVariantNbt.setFurnaceDisplayLit(s, true);
        assertEquals(190505, paper.getPolymerCustomModelData(CustomModelDataCompat.with(s, 190504), null));

        // an unlisted key uses the first variant's model
        s = mod("squiddy_iron_sword", "emerald");
        assertEquals(190020, ((SquiddySwordPolymerItem) s.method_7909()).getPolymerCustomModelData(s, null));
    }

    /** n is a new mark; a vanilla table and furnace with it become these, previewed and taken. */
    private void marks(int n, class_1792... becomes) {
        // Numbers must lie in 190000 to 190599, and seen.add returns false on a repeat.
        assertTrue(n >= 190000 && n < 190600 && seen.add(n));
        // i = 0 tests a crafting_table stack against becomes[0] and i = 1 a furnace stack against
        // becomes[1]; the preview hook gets a copy, the take hook the stack itself.
        for (int i = 0; i < 2; i++) {
            class_1799 s = CustomModelDataCompat.with(stack(i == 0 ? "crafting_table" : "furnace"), n);
            assertSame(becomes[i], SquiddyCraftingPreviewHooks.replaceSquiddyCraftingOrFurnaceResultIfNeeded(rules, s.method_7972()).method_7909());
            assertSame(becomes[i], SquiddyCraftingTakeHooks.applyVariantToTakenCraftingOutput(s, rules).method_7909());
        }
    }
}
