/*
 * Calls helpers in FabricMapIds, VersionAdapterFactory, FabricRemappedPackets and
 * ItemSettingsCompat on a server, world and players built through TestGame, and checks the
 * results. The tests cover map id allocation, storing and reading map states, map ids on items,
 * the map update packet sent to a player, copying sword traits onto a Squiddy stack, a packet
 * class lookup and item settings.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltevio.fabric.compat.FabricRemappedPackets;
import com.beltevio.fabric.compat.ItemSettingsCompat;
import com.beltevio.fabric.compat.VersionAdapterFactory;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_22;
import net.minecraft.class_2683;
import net.minecraft.class_2713;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Helpers that other code calls, computed on the stand-in game. */
class HelpersTest {
    @Test
    void mapIdsAreTheWorldsNextInOrder() {
        class_3218 world = new MinecraftServer().method_30002();
        // FabricMapIds and VersionAdapterFactory share the world's counter, so alternating calls
        // on a fresh world give 0, 1, 2.
        assertEquals(List.of(0, 1, 2), List.of(FabricMapIds.allocate(world), VersionAdapterFactory.allocateMapId(world), FabricMapIds.allocate(world)));
    }

    @Test
    void mapStatesAreStoredReadAndSent() {
        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.method_30002();
        class_22 state = new class_22();
        assertNull(VersionAdapterFactory.getMapStateSafe(world, 7));
        VersionAdapterFactory.putMapStateSafe(world, 7, state);
        // The state is stored under the name map_7, where the world itself can read it.
        assertSame(state, world.method_17891("map_7"));
        assertSame(state, VersionAdapterFactory.getMapStateSafe(world, 7));
        class_1799 map = stack("filled_map");
        // A filled_map stack with no id yet reports -1.
        assertEquals(-1, VersionAdapterFactory.getMapIdFromItem(map));
        VersionAdapterFactory.setMapIdOnItem(map, 7);
        assertEquals(7, VersionAdapterFactory.getMapIdFromItem(map));
        class_3222 player = join(server, "HelperMapViewer");
        byte[] colors = {1, 2, 3, 4};
        // The single packet sent must equal a class_2683 built from the same values, with the null
        // becoming an empty list and the last five values forming a class_22.class_5637.
        VersionAdapterFactory.sendMapUpdatePacket(player, 7, (byte) 2, true, null, 3, 4, 2, 2, colors);
        assertEquals(List.of(new class_2683(7, (byte) 2, true, List.of(), new class_22.class_5637(3, 4, 2, 2, colors))), sent(player, class_2683.class));
    }

    @Test
    void swordTraitsAreCopiedOntoTheSquiddyStack() {
        class_1799 sword = stack("iron_sword"), squiddy = stack("squidserversitems:squiddy_iron_sword");
        class_1890.method_8214(Map.of(class_1893.field_9118, 3), sword);
        sword.method_7948().method_10569("RepairCost", 4);
        // The level 3 entry and the RepairCost of 4 set above must both appear on the Squiddy
        // stack.
        VersionAdapterFactory.copySwordTraitsOnto(sword, squiddy);
        assertEquals(Map.of(class_1893.field_9118, 3), class_1890.method_8222(squiddy));
        assertEquals(4, squiddy.method_7969().method_10550("RepairCost"));
    }

    @Test
    void unlockRecipesPacketClassIsFoundThroughTheMapping() {
        assertSame(class_2713.class, FabricRemappedPackets.unlockRecipesS2CPacketClass());
    }

    @Test
    void itemSettingsComeBackUnchangedOn1204() {
        class_1792.class_1793 settings = new class_1792.class_1793();
        // On this game version withId returns the very settings object it was given, not a new
        // one.
        assertSame(settings, ItemSettingsCompat.withId(settings, new class_2960("squidserversitems:helper_item")));
    }
}
