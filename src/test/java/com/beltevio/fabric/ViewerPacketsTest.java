package com.beltevio.fabric;

import static com.beltevio.fabric.SquiddyPolymerSyncContext.*;
import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltevio.enginecore.SquiddySwordTier;

import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2596;
import net.minecraft.class_2649;
import net.minecraft.class_2653;
import net.minecraft.class_3222;
import net.minecraft.class_3914;

import xyz.nucleoid.packettweaker.PacketContext;

import org.junit.jupiter.api.Test;

/** Squiddy tools in the viewer's own slots and results are written in the viewer's variant. */
class ViewerPacketsTest {
    static final int ROYAL = FabricSquiddyModelData.sword(SquiddySwordTier.IRON, "royal");
    static final int PAPER = FabricSquiddyModelData.sword(SquiddySwordTier.IRON, "paper");

    static class_1799 paperSword() {
        class_1799 sword = stack("squidserversitems:squiddy_iron_sword");
        sword.method_7948().method_10582(SquiddyVariantNbt.KEY, "paper");
        return sword;
    }

    /** The model number of the last stack written, after sending the packet if one is given. */
    static int lastCmd(class_3222 player, class_2596 packet) {
        if (packet != null) {
            player.field_13987.method_14364(packet);
        }
        List<Object> values = player.field_13987.written.get(player.field_13987.written.size() - 1).values;
        return cmd((class_1799) values.get(values.size() - 1));
    }

    /** The model number of a stack written for the player outside these packets, as an item entity's is. */
    static int entityCmd(class_3222 player) {
        class_2540 buf = new class_2540();
        PacketContext.runWithContext(player, () -> buf.method_10793(paperSword()));
        return cmd((class_1799) buf.values.get(0));
    }

    @Test
    void packetsShowTheViewersVariantInItsOwnSlotsAndResultsOnly() {
        claims("Pkt.sword=royal");
        class_3222 player = join(startServer(), "Pkt");
        player.method_31548().method_5447(0, paperSword());
        player.field_7498.method_34252();
        assertEquals(ROYAL, cmd((class_1799) lastWritten(player, class_2649.class).values.get(2 + 36)));
        assertEquals(PAPER, entityCmd(player));
        player.method_31548().method_5447(1, paperSword());
        player.field_7498.method_7623();
        assertEquals(ROYAL, lastCmd(player, null));
        class_1714 table = new class_1714(5, player.method_31548(), class_3914.field_17304);
        player.field_7512 = table;
        // An inventory packet: the grid's entry 1 and the cursor keep their tag, the hotbar's entry 37 follows the viewer.
        table.method_7611(1).method_7673(paperSword());
        player.field_13987.method_14364(new class_2649(5, 0, table.field_7761.stream().map(class_1735::method_7677).toList(), paperSword()));
        List<Object> entries = lastWritten(player, class_2649.class).values;
        assertEquals(List.of(PAPER, ROYAL, PAPER), List.of(cmd((class_1799) entries.get(2 + 1)), cmd((class_1799) entries.get(2 + 37)), lastCmd(player, null)));
        assertEquals(ROYAL, lastCmd(player, new class_2653(5, 0, 0, paperSword())));
        assertEquals(PAPER, entityCmd(player));
        assertEquals(PAPER, lastCmd(player, new class_2653(5, 0, 1, paperSword())));
        assertEquals(PAPER, lastCmd(player, new class_2653(-1, 0, 36, paperSword())));
        assertEquals(PAPER, lastCmd(player, new class_2653(-2, 0, 36, paperSword())));
        assertEquals(PAPER, lastCmd(player, new class_2649(7, 0, List.of(), paperSword())));
    }

    @Test
    void openHandlerAndViewerSlotRules() {
        class_3222 player = join(startServer(), "PktRules");
        class_1714 table = new class_1714(5, player.method_31548(), class_3914.field_17304);
        player.field_7512 = table;
        assertSame(player.field_7498, resolveOpenHandler(player, 0));
        assertSame(table, resolveOpenHandler(player, 5));
        assertNull(resolveOpenHandler(player, 6));
        assertNull(resolveOpenHandler(null, 0));
        // Result slot 0 and the player's slots after the grid (2x2 or 3x3); not the grid, -1 or past the end.
        for (class_1703 handler : List.of(player.field_7498, table)) {
            int firstOwn = handler == table ? 10 : 5;
            for (int slot = -1; slot <= 46; slot++) {
                assertEquals(slot == 0 || slot >= firstOwn && slot < 46, shouldUseViewerForSlot(handler, slot), "slot " + slot);
            }
        }
    }
}
