/*
 * Runs the mod's squiddy variants through a shared started server: a static block adds crafting
 * and smithing recipes once, then each test writes claim lines, joins a player under its own name
 * and drives clicks, item pickups or direct calls. craft opens a crafting screen and fills its
 * grid through put, which moves each stack from hotbar slot 0 by two clicks; result reads the
 * grid's preview and pick has the player touch a spawned item entity. Results are checked by item,
 * count and the string under SquiddyVariantNbt.KEY.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltevio.fabric.compat.CustomModelDataCompat;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1542;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_4862;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Variants through the crafting grid, taking its result, smithing and picking up. */
class VariantsTest {
    /**
     * Id prefix of the mod's squiddy items, so M + "iron_sword" gives
     * "squidserversitems:squiddy_iron_sword".
     */
    private static final String M = "squidserversitems:squiddy_";
    /**
     * Started when the class loads, ahead of the static block below, which adds recipes to this
     * server's recipe manager.
     */
    private static final MinecraftServer SERVER = startServer();

    static {
        class_1863 r = SERVER.method_3772();
        r.addCrafting(List.of(item("iron_ingot"), item("stick")), stack("iron_sword"));
        // The grid sword plus an ingot gives a plain sword too; the result-taking test puts a
        // damaged, enchanted, named sword in the grid to see that data carried onto the squiddy
        // result.
        r.addCrafting(List.of(item("iron_sword"), item("iron_ingot")), stack("iron_sword"));
        r.addCrafting(List.of(item("iron_ingot"), item("iron_ingot"), item("stick")), stack("iron_axe"));
        // Three tables from one plank lets the tests see that the count survives the swap to a
        // variant item.
        r.addCrafting(List.of(item("oak_planks")), new class_1799(item("crafting_table"), 3));
        r.addCrafting(List.of(item("stone")), stack("furnace"));
        r.addSmithing(item("netherite_upgrade_smithing_template"), item(M + "diamond_sword"), item("netherite_ingot"), item(M + "netherite_sword"));
    }

    private static void click(class_1703 h, class_3222 p, int slot) {
        h.method_7593(slot, 0, class_1713.field_7790, p);
    }

    /** Clicks each stack from hotbar slot 0 (handler slot {@code hotbar}) into slots {@code to}, {@code to + 1}... */
    private static class_1703 put(class_1703 h, class_3222 p, int hotbar, int to, class_1799... stacks) {
        for (class_1799 s : stacks) {
            // The stack goes to inventory slot 0, so the first click lifts it onto the cursor and
            // the second drops it in the target; that slot is handler slot 37 in the crafting
            // screen and 31 in the smithing one.
            p.method_31548().method_5447(0, s);
            click(h, p, hotbar);
            // to++ steps along the grid, so craft(p, a, b) fills slots 1 and 2.
            click(h, p, to++);
        }
        return h;
    }

    /** A crafting screen opened away from a table, with these stacks in its grid. */
    private static class_1703 craft(class_3222 p, class_1799... grid) {
        // Opening the screen sets p.field_7512, read on the next line; the grid starts at 1
        // because slot 0 is the result.
        new FabricPlayer(p).openCraftingTable();
        return put(p.field_7512, p, 37, 1, grid);
    }

    private static class_1799 result(class_3222 p, class_1799... grid) {
        // Reads the preview only; nothing is taken from slot 0.
        return craft(p, grid).method_7611(0).method_7677();
    }

    private static class_1799 pick(class_3222 p, class_1799 s) {
        // Slot 0 is emptied first so the picked stack lands there and is read back from it.
        p.method_31548().method_5447(0, class_1799.field_8037);
        // An item entity at 0, 64, 0 colliding with the player (method_5694) drives the pickup.
        new class_1542(SERVER.method_30002(), 0, 64, 0, s).method_5694(p);
        return p.method_31548().method_5438(0);
    }

    private static class_1799 marked(String id, int cmd) {
        return CustomModelDataCompat.with(stack(id), cmd);
    }

    private static String variant(class_1799 s) {
        // Null for a stack without any tag; otherwise whatever method_10558 reads under KEY.
        return s.method_7969() == null ? null : s.method_7969().method_10558(SquiddyVariantNbt.KEY);
    }

    private static void assertStack(String id, int count, String variant, class_1799 s) {
        assertSame(item(id), s.method_7909(), s.toString());
        assertEquals(count, s.method_7947());
        assertEquals(variant, variant(s));
    }

    @Test
    void craftingPreviewShowsTheClaimedSquiddyItem() {
        claims("VarCrafter.sword=royal", "VarCrafter.crafting_table=paper", "VarCrafter.furnace=royal");
        class_3222 p = join(SERVER, "VarCrafter");
        assertStack(M + "iron_sword", 1, "royal", result(p, stack("iron_ingot"), stack("stick")));
        // The table turns into its paper item with no variant tag, and the recipe's count of 3 is
        // kept.
        assertStack(M + "crafting_table_paper", 3, null, result(p, stack("oak_planks")));
        assertStack(M + "furnace_royal", 1, null, result(p, stack("stone")));
        // A player with no claim lines gets the vanilla sword untouched.
        assertStack("iron_sword", 1, null, result(join(SERVER, "VarNoClaim"), stack("iron_ingot"), stack("stick")));
    }

    @Test
    void takingTheResultCarriesTheGridSwordOverAndGreetsOncePerKind() {
        claims("VarTaker.sword=paper", "VarTaker.crafting_table=royal");
        class_3222 p = join(SERVER, "VarTaker");
        class_1799 old = stack("iron_sword");
        // Damage 7, an enchantment at level 3, a name and three raw tags, each checked on the
        // result below.
        old.method_7974(7);
        class_1890.method_8214(Map.of(class_1893.field_9118, 3), old);
        old.method_7977(class_2561.method_43470("Blade"));
        old.method_7948().method_10569("RepairCost", 4);
        old.method_7948().method_10556("Unbreakable", true);
        old.method_7948().method_10569("HideFlags", 2);
        class_1703 h = craft(p, old, stack("iron_ingot"));
        // Clicking result slot 0 takes the craft onto the cursor, read by method_34255.
        click(h, p, 0);
        class_1799 got = h.method_34255();
        assertStack(M + "iron_sword", 1, "paper", got);
        assertEquals(7, got.method_7919());
        assertEquals(Map.of(class_1893.field_9118, 3), class_1890.method_8222(got));
        assertEquals("Blade", got.method_7964().getString());
        class_2487 nbt = got.method_7969();
        assertEquals(List.of(4, true, 2), List.of(nbt.method_10550("RepairCost"), nbt.method_10577("Unbreakable"), nbt.method_10550("HideFlags")));
        // the game's craft hook, which other result slots call, tags for the crafting player too
        for (String tool : new String[] {"iron_sword", "iron_axe", "iron_pickaxe"}) {
            class_1799 crafted = stack(M + tool);
            // Calls the item's craft hook directly; only the sword kind is claimed, so the axe and
            // pickaxe come out as "squid".
            crafted.method_7909().method_7843(crafted, SERVER.method_30002(), p);
            assertEquals(tool.equals("iron_sword") ? "paper" : "squid", variant(crafted), tool);
        }
        // A second sword taken sends no second sword greeting, as the message list at the end
        // shows.
        click(h = craft(p, stack("iron_ingot"), stack("stick")), p, 0);
        click(h = craft(p, stack("oak_planks")), p, 0);
        assertStack(M + "crafting_table_royal", 3, null, h.method_34255());
        assertNull(h.method_34255().method_7969());
        // One greeting per kind, in order of first craft, even though two swords were taken.
        assertEquals(List.of(class_2561.method_43471("squidserversitems.intro.sword"), class_2561.method_43471("squidserversitems.intro.crafting_table")), p.messages);
    }

    @Test
    void smithingPreviewIsTaggedAndTakingItGreets() {
        claims("VarSmith.sword=royal");
        class_3222 p = join(SERVER, "VarSmith");
        class_1799 base = stack(M + "diamond_sword");
        base.method_7948().method_10582(SquiddyVariantNbt.KEY, "paper");
        // Template, base and ingot fill slots 0, 1 and 2, leaving 3 as the result.
        class_1703 h = put(new class_4862(1, p.method_31548(), class_3914.field_17304), p, 31, 0,
                stack("netherite_upgrade_smithing_template"), base, stack("netherite_ingot"));
        // The base's paper tag is not carried over: the preview follows the player's royal claim.
        assertStack(M + "netherite_sword", 1, "royal", h.method_7611(3).method_7677());
        click(h, p, 3);
        assertEquals(List.of(class_2561.method_43471("squidserversitems.intro.sword")), p.messages);
    }

    @Test
    void pickingUpTurnsTablesFurnacesAndToolsToThePickersVariant() {
        claims("VarPicker.sword=royal", "VarPicker.crafting_table=royal", "VarPicker.furnace=paper");
        class_3222 p = join(SERVER, "VarPicker");
        // A marked vanilla table becomes the claimed royal table and loses its tag, mark included.
        class_1799 table = pick(p, marked("crafting_table", 190101));
        assertStack(M + "crafting_table_royal", 1, null, table);
        assertNull(table.method_7969());
        class_1799 other = marked(M + "crafting_table_paper", 190102);
        other.method_7948().method_10582(SquiddyVariantNbt.KEY, "paper");
        other.method_7939(2);
        // A two-table paper stack with a paper tag is swapped to the royal table, keeping count 2
        // and dropping the tag.
        assertStack(M + "crafting_table_royal", 2, null, pick(p, other));
        assertNull(p.method_31548().method_5438(0).method_7969());
        assertStack(M + "furnace_paper", 1, null, pick(p, marked("furnace", 190503)));
        class_1799 sword = stack(M + "iron_sword");
        sword.method_7948().method_10582(SquiddyVariantNbt.KEY, "paper");
        // A paper-tagged sword is retagged to the picker's royal claim.
        assertStack(M + "iron_sword", 1, "royal", pick(p, sword));
    }

    @Test
    void marksOnTheWrongBlockBlankClaimsToolLookupAndMatchingEachKind() {
        // "sword= " is a blank claim; the other kinds are claimed.
        claims("VarRules.sword= ", "VarRules.axe=royal", "VarRules.pickaxe=paper", "VarRules.crafting_table=paper", "VarRules.furnace=royal");
        class_3222 p = join(SERVER, "VarRules");
        // A furnace mark on a table, a table mark on a furnace: both stay vanilla, mark kept.
        assertEquals(190500, cmd(pick(p, marked("crafting_table", 190500))));
        assertSame(item("crafting_table"), p.method_31548().method_5438(0).method_7909());
        assertEquals(190101, cmd(pick(p, marked("furnace", 190101))));
        assertSame(item("furnace"), p.method_31548().method_5438(0).method_7909());
        // A blank sword claim keeps the vanilla sword: the tool lookup returns before the table check.
        assertStack("iron_sword", 1, null, result(p, stack("iron_ingot"), stack("stick")));
        // The axe claim alone turns the axe result royal while the sword stays vanilla.
        assertStack(M + "iron_axe", 1, "royal", result(p, stack("iron_ingot"), stack("iron_ingot"), stack("stick")));
        // ensureSquiddyMatchesPlayer: tools are retagged (blank to the first variant), blocks change item in place.
        String[][] cases = {{"iron_sword", "iron_sword", "squid"}, {"iron_axe", "iron_axe", "royal"},
                {"iron_pickaxe", "iron_pickaxe", "paper"}, {"crafting_table_squid", "crafting_table_paper", "royal"},
                {"furnace_paper", "furnace_royal", "royal"}};
        for (String[] c : cases) {
            // Each case starts as c[0] with count 2 and a royal tag; e.g. crafting_table_squid
            // becomes crafting_table_paper from the paper claim, keeping the royal tag and the
            // count.
            class_1799 s = new class_1799(item(M + c[0]), 2);
            s.method_7948().method_10582(SquiddyVariantNbt.KEY, "royal");
            SquiddyVariantNbt.ensureSquiddyMatchesPlayer(s, p);
            assertStack(M + c[1], 2, c[2], s);
        }
    }
}
