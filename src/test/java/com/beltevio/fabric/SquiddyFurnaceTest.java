/*
 * Tests the squiddy furnace block in a ticking world. When lit it places a light block in the
 * first free neighbour, moves it if that spot fills, and removes it when the fuel runs out. A
 * loaded furnace resends its state once, and breaking it clears its light. The display stacks for
 * tables and furnaces carry the variant and lit state, with paper for any other block.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The squiddy furnace in a ticking world, and the display stacks of tables and furnaces. */
class SquiddyFurnaceTest {
    static final class_2338 POS = new class_2338(0, 1, 0);
    static final class_2680 STONE = class_2246.field_10340.method_9564();

    static class_2680 block(String id, boolean lit) {
        class_2680 s = ((class_1747) item("squidserversitems:" + id)).method_7711().method_9564();
        // Sets the lit property only on blocks that have it, so tables pass through unchanged.
        return s.method_28498(class_2741.field_12548) ? s.method_11657(class_2741.field_12548, lit) : s;
    }

    static class_2680 light(int level) {
        // A light block at the given level, which is what the furnace places next to itself.
        return class_2246.field_31037.method_9564().method_11657(class_6089.field_31187, level);
    }

    static class_2680 at(class_1937 w, int dx, int dy, int dz) {
        return w.method_8320(POS.method_10069(dx, dy, dz));
    }

    static void tick(MinecraftServer server, int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
        }
    }

    @Test
    void usedFurnaceSmeltsLightsItsNeighbourSmokesAndGoesOut() {
        MinecraftServer server = startServer();
        class_3218 world = server.method_30002();
        class_3222 player = join(server, "FurnaceCook");
        world.method_8652(POS, block("squiddy_furnace_paper", false), 3);
        world.method_8652(POS.method_10084(), STONE, 3);
        // Using the furnace opens its screen, whose inventory must be this block entity.
        player.field_13974.method_14262(player, world, class_1799.field_8037, class_1268.field_5808, new class_3965(null, class_2350.field_11036, POS, false));
        SquiddyFurnaceBlockEntity be = (SquiddyFurnaceBlockEntity) world.method_8321(POS);
        assertSame(be, ((class_3858) player.field_7512).inventory());
        server.method_3772().addSmelting(item("raw_iron"), stack("iron_ingot"));
        // Slot 0 is the input, slot 1 the fuel and slot 2 the output.
        be.method_5447(0, stack("raw_iron"));
        be.method_5447(1, stack("coal"));

        tick(server, 8); // lit at tick 1, effects from tick 2, particles at ticks 4 and 8
        assertEquals(block("squiddy_furnace_paper", true), world.method_8320(POS));
        // Up is blocked, so the light goes below instead.
        assertEquals(light(13), at(world, 0, -1, 0)); // up is stone: the next neighbour
        assertEquals(List.of(class_2398.field_11251, class_2398.field_11240, class_2398.field_11251, class_2398.field_11240),
                sent(player, class_2675.class).stream().map(class_2675::parameters).toList());

        // Filling the lit spot makes the furnace move its light on the next tick, here to the +x
        // side.
        world.method_8652(POS.method_10069(0, -1, 0), STONE, 3);
        server.tick();
        assertEquals(light(13), at(world, 1, 0, 0));
        // 8 + 1 + 191 = 200 ticks so far, enough for one smelt.
        tick(server, 191);
        assertEquals(1, be.method_5438(2).method_7947());
        assertSame(item("iron_ingot"), be.method_5438(2).method_7909());

        // 1610 ticks in all, past the 1600-tick burn that began at tick 1, so the furnace has gone
        // out and its light is gone.
        tick(server, 1410); // the coal burns 1600 ticks
        assertEquals(block("squiddy_furnace_paper", false), world.method_8320(POS));
        assertTrue(at(world, 1, 0, 0).method_26215());
    }

    @Test
    void savedFurnaceKeepsItsLightPulsesOnceAfterLoadAndBreakingSweepsLights() {
        MinecraftServer server = startServer();
        class_3218 world = server.method_30002();
        class_3222 player = join(server, "FurnaceKeeper");
        world.method_8652(POS, block("squiddy_furnace_royal", true), 3);
        server.tick();
        assertEquals(light(13), at(world, 0, 1, 0));

        class_2586 loaded = class_2586.method_11005(POS, world.method_8320(POS), world.method_8321(POS).method_38242());
        world.method_8438(loaded);
        // Flag 2 sets the light without neighbour updates, as if it came from the saved world.
        world.method_8652(POS.method_10084(), light(13), 2); // the saved world keeps its light
        loaded.method_31662(world);
        int before = sent(player, class_2626.class).size();
        // The first tick after the load sends exactly one block update, for the furnace.
        server.tick();
        List<class_2626> updates = sent(player, class_2626.class);
        assertEquals(List.of(new class_2626(POS, world.method_8320(POS))), updates.subList(before, updates.size()));
        world.method_8652(POS, block("squiddy_furnace_royal", false), 3);
        server.tick();
        assertTrue(at(world, 0, 1, 0).method_26215());

        world.method_8652(POS.method_10069(0, -1, 0), light(13), 2);
        world.method_8652(POS.method_10069(0, 0, -1), light(13), 2);
        world.method_8652(POS.method_10069(1, 0, 0), light(12), 2);
        world.method_8652(POS.method_10069(0, 2, 0), light(13), 2);
        // Breaking removes level-13 lights beside the furnace. It leaves a level-12 light and a
        // level-13 light two blocks up.
        player.field_13974.method_14266(POS);
        assertTrue(at(world, 0, -1, 0).method_26215());
        assertTrue(at(world, 0, 0, -1).method_26215());
        assertEquals(light(12), at(world, 1, 0, 0));
        assertEquals(light(13), at(world, 0, 2, 0));
    }

    @Test
    void displayStacksShowTheVariantAndLitStateWithPaperForOtherBlocks() {
        class_3218 world = startServer().method_30002();
        class_1792 table = item("squidserversitems:squiddy_crafting_table_paper");
        assertSame(table, FabricSquiddyDisplayStacks.squiddyCraftingTable("paper").method_7909());
        assertSame(table, FabricSquiddyDisplayStacks.squiddyBreakParticleStack(block("squiddy_crafting_table_paper", false)).method_7909());
        for (int lit = 0; lit < 2; lit++) {
            world.method_8652(POS, block("squiddy_furnace_paper", lit == 1), 3);
            for (class_1799 s : List.of(FabricSquiddyDisplayStacks.squiddyFurnace(null, "paper", lit == 1),
                    FabricSquiddyDisplayStacks.miningCrackParticleItem(world, POS))) {
                assertSame(item("squidserversitems:squiddy_furnace_paper"), s.method_7909());
                // The furnace's model data is 190504 when unlit and 190505 when lit, both for the
                // built stack and for the crack particle read from the world.
                assertEquals(190504 + lit, cmd(s));
                assertEquals(lit == 1, SquiddyVariantNbt.squiddyFurnaceDisplayLit(s));
            }
        }
        world.method_8652(POS, STONE, 3);
        assertSame(item("paper"), FabricSquiddyDisplayStacks.miningCrackParticleItem(world, POS).method_7909());
        // A non-squiddy block, or a null world, falls back to paper.
        assertSame(item("paper"), FabricSquiddyDisplayStacks.miningCrackParticleItem(null, POS).method_7909());
    }
}
