/*
 * Tests FabricBlockSoundHelper and landing particles. A place sound is dropped at squiddy blocks
 * unless it runs inside runAllowingServerPlaceSound, and an item-frame sound is dropped next to a
 * paint tablet. A delegated place sound plays only when vanilla skipped its own. Each sound check
 * counts the sound packets a player receives during one action. The landing test calls the
 * living-entity fall method by reflection and reads the particle burst that results.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.FabricBlockSoundHelper.*;
import static com.beltevio.fabric.testsupport.TestGame.*;
import static net.minecraft.class_3417.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2392;
import net.minecraft.class_243;
import net.minecraft.class_2675;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Sounds near paint tablets and squiddy blocks, landing particles, and FabricBlockSoundHelper. */
class SoundsAndLandingTest {
    private static class_2680 block(String id) {
        return ((class_1747) item("squidserversitems:" + id)).method_7711().method_9564();
    }

    /** How many sounds a player is sent while r runs. */
    private static int heard(class_3222 p, Runnable r) {
        // Compares packet counts before and after, so sounds sent earlier in the test do not
        // count.
        int n = sent(p, class_2767.class).size();
        r.run();
        return sent(p, class_2767.class).size() - n;
    }

    private static Runnable at(class_3218 w, int x, int y, int z, class_3414 sound) {
        // Plays the sound at the block centre with no source player, so every nearby player is
        // sent it.
        return () -> w.method_43128(null, x + 0.5, y + 0.5, z + 0.5, sound, class_3419.field_15245, 1, 1);
    }

    private static Runnable from(class_3218 w, class_1297 e, class_3414 sound) {
        // Plays the sound from an entity, looking it up as a registry entry.
        return () -> w.method_8449(null, e, class_7923.field_41172.method_47983(sound), class_3419.field_15245, 1, 1, 0);
    }

    @Test
    void placeSoundsNearTabletsAndSquiddyBlocksAndItemFrameSounds() {
        MinecraftServer server = startServer();
        class_3218 w = server.method_30002();
        class_3222 placer = join(server, "SoundPlacer"), other = join(server, "SoundOther");
        other.method_5814(2, 64, 3);
        class_2338 tablet = new class_2338(0, 64, 0);
        w.method_8652(tablet, FabricPolymerBlocks.PAINT_TABLET_BLOCK.method_9564(), 3);
        placer.method_31548().method_7394(stack("crafting_table"));
        // Placing against a tablet through the delegate sends the place sound only to the placer.
        // The other player nearby hears nothing.
        assertEquals(0, heard(other, () -> assertEquals(1, heard(placer, () -> FabricBlockInteractionListener.delegatePaintPlankInteractThenDraw(placer,
                w, class_1268.field_5808, new class_3965(new class_243(1, 64.5, 0.5), class_2350.field_11034, tablet, false), new class_2338(1, 64, 0), true)))));
        assertSame(class_2246.field_9980, w.method_8320(new class_2338(1, 64, 0)).method_26204());
        assertEquals(1, getServerPlaceSoundCount());

        // At a squiddy table or furnace a place sound is dropped, unless allowed; then it plays and is counted.
        w.method_8652(new class_2338(5, 64, 0), block("squiddy_crafting_table_royal"), 3);
        w.method_8652(new class_2338(5, 64, 4), block("squiddy_furnace_paper"), 3);
        class_1533 frameInTable = new class_1533(class_1299.field_6043, w, new class_2338(5, 64, 0), class_2350.field_11036);
        for (Runnable place : List.of(at(w, 5, 64, 0, WOOD_PLACE), at(w, 5, 64, 4, STONE_PLACE),
                from(w, frameInTable, WOOD_PLACE))) {
            assertEquals(0, heard(other, place));
            // Inside runAllowingServerPlaceSound the same sound reaches the other player.
            assertEquals(1, heard(other, () -> runAllowingServerPlaceSound(place)));
        }
        assertEquals(3, getServerPlaceSoundCount()); // 1 above, then 2: sounds from an entity are not counted

        // Item-frame sounds next to a tablet are dropped, elsewhere they play; block sounds always play.
        class_1533 frame = new class_1533(class_1299.field_6043, w, new class_2338(0, 65, 0), class_2350.field_11036);
        // An item-frame sound at the tablet's position, or from a frame there, is dropped.
        assertEquals(0, heard(other, at(w, 0, 65, 0, ITEM_FRAME_ADD_ITEM)));
        assertEquals(0, heard(other, from(w, frame, ITEM_FRAME_PLACE)));
        assertEquals(1, heard(other, at(w, 5, 66, 0, ITEM_FRAME_ADD_ITEM)));
        assertEquals(1, heard(other, at(w, 0, 64, 0, WOOD_BREAK)));
        // A frame that is not next to a tablet plays its sound, and so does the same sound from a
        // player standing at the tablet.
        assertEquals(1, heard(other, from(w, frameInTable, ITEM_FRAME_PLACE)));
        placer.method_5814(0.5, 65, 0.5);
        assertEquals(1, heard(other, from(w, placer, ITEM_FRAME_PLACE)));
    }

    @Test
    void soundHelperFlagCountAndDelegatedPlaceSound() {
        resetServerPlaceSoundCount();
        noteServerPlaceSoundEmitted();
        // Nested runs keep the flag set after the inner one returns. It clears only when the
        // outermost run ends.
        runAllowingServerPlaceSound(() -> {
            runAllowingServerPlaceSound(FabricBlockSoundHelper::noteServerPlaceSoundEmitted);
            assertTrue(isAllowingServerPlaceSound());
            noteServerPlaceSoundEmitted();
        });
        assertFalse(isAllowingServerPlaceSound());
        // Of the three notes, two are made inside an allowing run, and the count reads 2.
        assertEquals(2, getServerPlaceSoundCount());
        // The flag is cleared even when the runnable throws, and the exception still reaches the
        // caller.
        assertThrows(IllegalStateException.class, () -> runAllowingServerPlaceSound(() -> {
            throw new IllegalStateException();
        }));
        assertFalse(isAllowingServerPlaceSound());

        MinecraftServer server = startServer();
        class_3218 w = server.method_30002();
        class_3222 p = join(server, "SoundListener");
        p.method_5814(3, 64, -2);
        class_2338 pos = new class_2338(3, 64, -2);
        class_2680 air = w.method_8320(pos);
        w.method_8652(pos, class_2246.field_9980.method_9564(), 3);
        // A block item over a changed state is taken as already sounded by vanilla, so nothing
        // plays.
        assertEquals(0, heard(p, () -> tryPlayDelegatedPlaceSoundIfVanillaSkipped(w, pos, stack("crafting_table"), air)));
        // The given old state equals the current one, so no placement happened and no sound plays.
        assertEquals(0, heard(p, () -> tryPlayDelegatedPlaceSoundIfVanillaSkipped(w, pos, stack("coal"), w.method_8320(pos))));
        assertEquals(1, heard(p, () -> tryPlayDelegatedPlaceSoundIfVanillaSkipped(w, pos, stack("coal"), air)));
        // The trailing true makes the sound play even for a block item.
        assertEquals(1, heard(p, () -> tryPlayDelegatedPlaceSoundIfVanillaSkipped(w, pos, stack("crafting_table"), air, true)));
        // Index 1 is the second sound sent in this test, from the forced call. It uses the placed
        // block's wood place sound at the block centre.
        class_2767 s = sent(p, class_2767.class).get(1);
        assertEquals(List.of(WOOD_PLACE, 3.5, 64.5, -1.5, 1.0F, 1.0F), List.of(s.sound().comp_349(), s.x(), s.y(), s.z(), s.volume(), s.pitch()));
    }

    @Test
    void landingOnSquiddyBlocksMakesItemParticlesOfTheirDisplayStack() throws Exception {
        MinecraftServer server = startServer();
        class_3218 w = server.method_30002();
        class_3222 p = join(server, "SoundFaller");
        p.method_5814(0.5, 64, 0.5);
        // The fall method is not public, so reflection is used to call it. A fall distance of 10
        // over the block triggers a landing burst.
        Method fall = class_1309.class.getDeclaredMethod("method_5623", double.class, boolean.class, class_2680.class, class_2338.class);
        fall.setAccessible(true);
        class_2338 pos = new class_2338(0, 63, 0);
        List<class_2680> states = List.of(block("squiddy_crafting_table_royal"), block("squiddy_furnace_paper"), class_2246.field_10340.method_9564());
        List<Object> particles = new ArrayList<>();
        for (class_2680 state : states) {
            w.method_8652(pos, state, 3);
            p.field_6017 = 10;
            fall.invoke(p, -1.0, true, state, pos);
            List<class_2675> bursts = sent(p, class_2675.class);
            // Each landing must add exactly one particle packet: 100 particles at speed 0.15 at
            // the player's feet.
            assertEquals(particles.size() + 1, bursts.size());
            class_2675 b = bursts.get(particles.size());
            assertEquals(List.of(0.5, 64.0, 0.5, 100, 0.15F), List.of(b.x(), b.y(), b.z(), b.count(), b.speed()));
            // Squiddy blocks send item particles, recorded as the display stack's item and custom
            // model data. Other blocks send block particles, recorded as the block state.
            particles.add(b.parameters() instanceof class_2392 i ? List.of(i.method_10289().method_7909(), cmd(i.method_10289()))
                    : ((class_2388) b.parameters()).method_35131());
        }
        assertEquals(List.of(List.of(item("squidserversitems:squiddy_crafting_table_royal"), -1),
                List.of(item("squidserversitems:squiddy_furnace_paper"), FabricSquiddyModelData.furnace("paper", false)), states.get(2)), particles);
    }
}
