/*
 * Tests a paint tablet block as players use it through its interaction element. Each test starts a
 * server, places a tablet and ticks once so that it can set up one map and one item frame on each
 * face. The tests then check four things: the frames are kept and repaired, dye paints pixels and
 * block items are placed, hitting breaks the tablet, and the map ids survive a save and load. The
 * static helpers find frames by their computed facing, fetch the element's handler for a player,
 * and read a frame's map id.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.testsupport.TestGame.*;
import static net.minecraft.class_2350.*;
import static org.junit.jupiter.api.Assertions.*;

import eu.pb4.polymer.virtualentity.api.attachment.ChunkAttachment;
import eu.pb4.polymer.virtualentity.api.elements.InteractionElement;
import eu.pb4.polymer.virtualentity.api.elements.VirtualElement;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The paint tablet in the world, used through its interaction element. */
class PaintTabletTest {
    /** Its frame scan stagger is 0, so after the first tick's scan the next one runs at tick 240. */
    private static final class_2338 POS = new class_2338(0, 80, 0);

    /**
     * Flag 3 makes the block entity exist straight away, so the cast on the next line succeeds.
     */
    private static PaintTabletBlockEntity place(class_3218 world, class_2338 pos) {
        world.method_8652(pos, FabricPolymerBlocks.PAINT_TABLET_BLOCK.method_9564(), 3);
        return (PaintTabletBlockEntity) world.method_8321(pos);
    }

    private static List<class_1533> face(class_3218 world, class_2338 pos, class_2350 dir) {
        // Looks in the block next to pos in direction dir, and keeps only frames whose computed
        // facing is dir. Frames that are merely nearby but face another way are left out.
        return world.method_8390(class_1533.class, new class_238(pos.method_10093(dir)), f -> PaintTabletBlockEntity.trueFacing(f) == dir);
    }

    private static VirtualElement.InteractionHandler handler(class_3218 world, class_2338 pos, class_3222 player) {
        // The tablet's chunk holder has the interaction element first, so element 0 is the one
        // players hit.
        return ((InteractionElement) ChunkAttachment.holderAt(world, pos).getElements().get(0)).getInteractionHandler(player);
    }

    private static int mapOf(class_1533 frame) {
        // Reads the "map" integer from the frame's held stack, which is where the tablet's map id
        // is kept.
        return frame.method_6940().method_7969().method_10550("map");
    }

    @Test
    void placedTabletKeepsOneFixedInvisibleFrameWithItsMapOnEachFace() {
        MinecraftServer server = startServer();
        class_3218 world = server.method_30002();
        PaintTabletBlockEntity tablet = place(world, POS);
        server.tick();
        Set<Integer> ids = new HashSet<>();
        for (class_2350 dir : values()) {
            // HashSet.add returns false on a repeat, so each face must get a map id of its own.
            assertTrue(ids.add(tablet.getMapId(dir)));
            assertNotNull(world.method_17891("map_" + tablet.getMapId(dir)));
            List<class_1533> frames = face(world, POS, dir);
            assertEquals(1, frames.size());
            assertEquals(tablet.getMapId(dir), mapOf(frames.get(0)));
            assertTrue(frames.get(0).isFixed() && frames.get(0).method_5767());
            assertTrue(frames.get(0).method_5752().contains(PaintTabletBlockEntity.PAINT_FRAME_TAG));
        }
        // Puts a foreign map (id 999) into the north frame and spawns an extra frame on the east
        // face. The next scan must repair both.
        class_1799 otherMap = stack("filled_map");
        otherMap.method_7948().method_10569("map", 999);
        face(world, POS, field_11043).get(0).method_6933(otherMap, false);
        world.method_8649(new class_1533(class_1299.field_6043, world, POS.method_10093(field_11034), field_11034));
        // One tick has passed already, so 238 more reach tick 239, one short of the scan at 240.
        // The stray east frame is therefore still there.
        for (int i = 0; i < 238; i++) {
            server.tick();
        }
        assertEquals(2, face(world, POS, field_11034).size());
        // Tick 240 runs the scan: it removes the stray frame and puts the tablet's own map back in
        // the north frame.
        server.tick();
        assertEquals(1, face(world, POS, field_11034).size());
        assertEquals(tablet.getMapId(field_11043), mapOf(face(world, POS, field_11043).get(0)));
    }

    @Test
    void dyePaintsTheHitFaceOnceATickAndABlockItemIsPlacedWithItsSound() {
        MinecraftServer server = startServer();
        class_3218 world = server.method_30002();
        PaintTabletBlockEntity tablet = place(world, POS);
        server.tick();
        class_3222 painter = join(server, "TabletPainter");
        class_3222 far = join(server, "TabletFar");
        far.method_5814(500, 80, 0);
        // Eye at (0.3, 80.3, -1.5) looking south at the north face: map pixel (89, 89).
        painter.method_5814(0.3, 78.68, -1.5);
        painter.method_31548().method_5447(0, stack("red_dye"));
        handler(world, POS, painter).interact(painter, class_1268.field_5808);
        painter.method_31548().method_5447(0, stack("blue_dye"));
        handler(world, POS, painter).interactAt(painter, class_1268.field_5808, painter.method_33571());

        byte[] map = world.method_17891("map_" + tablet.getMapId(field_11043)).field_122;
        // Map bytes are a colour index times four plus a shade, so this red is 28 * 4 + 2 = 114.
        byte red = 28 * 4 + 2;
        // Pixel (89, 89) sits at offset row * 128 + column in the 128-wide map, which is 89 * 128
        // + 89.
        assertEquals(red, map[89 * 128 + 89]);
        List<class_2683> updates = sent(painter, class_2683.class);
        assertEquals(1, updates.size());
        class_22.class_5637 rect = updates.get(0).updateData();
        assertEquals(tablet.getMapId(field_11043), updates.get(0).mapId());
        // The update covers a 3 by 3 brush centred on pixel 89, so it runs from 88 over 3 pixels
        // in each direction.
        assertArrayEquals(new int[] {88, 88, 3, 3}, new int[] {rect.startX(), rect.startZ(), rect.width(), rect.height()});
        assertArrayEquals(new byte[] {red, red, red, red, red, red, red, red, red}, rect.colors());
        // The far player, 500 blocks away, gets no map update.
        assertEquals(List.of(), sent(far, class_2683.class));

        server.tick();
        handler(world, POS, painter).interact(painter, class_1268.field_5808);
        // The blue dye used in the same tick did not change the pixel. After a tick, blue paints
        // it as 25 * 4 + 2.
        assertEquals(25 * 4 + 2, map[89 * 128 + 89]);

        server.tick();
        painter.method_31548().method_5447(0, stack("stone"));
        // A block item is not painted on the face. It is placed in the block beyond the hit face
        // and its place sound is sent.
        handler(world, POS, painter).interact(painter, class_1268.field_5808);
        assertSame(class_2246.field_10340, world.method_8320(POS.method_10093(field_11043)).method_26204());
        assertTrue(sent(painter, class_2767.class).stream().anyMatch(s -> s.sound().comp_349() == class_3417.STONE_PLACE));

        // Looking up at the bottom face near its north edge, at (0.3, 80, 0.2): rows run north, pixel (38, 102).
        server.tick();
        painter.method_5814(0.3, 78.0, 0.2);
        painter.method_36457(-90);
        painter.method_31548().method_5447(0, stack("red_dye"));
        // A pitch of -90 looks straight up, so the hit lands on the tablet's bottom face and
        // paints that face's map.
        handler(world, POS, painter).interact(painter, class_1268.field_5808);
        assertEquals(red, world.method_17891("map_" + tablet.getMapId(field_11033)).field_122[102 * 128 + 38]);
    }

    @Test
    void hitRemovesTheFramesAndBreaksTheTabletDroppingItOutsideCreative() {
        MinecraftServer server = startServer();
        class_3218 world = server.method_30002();
        class_2338 creativePos = POS.method_10069(10, 0, 0);
        place(world, POS);
        place(world, creativePos);
        server.tick();
        class_3222 player = join(server, "TabletHitter");
        handler(world, POS, player).attack(player);
        // Setting this ability flag puts the player in creative mode, so the second tablet breaks
        // without a drop.
        player.method_31549().field_7477 = true;
        handler(world, creativePos, player).attack(player);

        for (class_2338 pos : List.of(POS, creativePos)) {
            assertTrue(world.method_8320(pos).method_26215());
            for (class_2350 dir : values()) {
                assertEquals(List.of(), face(world, pos, dir));
            }
        }
        List<class_1542> drops = world.entities().stream().filter(class_1542.class::isInstance).map(class_1542.class::cast).toList();
        // Only the tablet broken outside creative drops an item, and it lands at that tablet's
        // position.
        assertEquals(1, drops.size());
        assertEquals(POS, drops.get(0).method_24515());
        assertSame(item("squidserversitems:paint_tablet"), drops.get(0).method_6983().method_7909());
    }

    @Test
    void mapIdsSurviveASaveAndLoad() {
        MinecraftServer server = startServer();
        class_3218 world = server.method_30002();
        PaintTabletBlockEntity tablet = place(world, POS);
        server.tick();
        // Rebuilds a block entity from the tablet's saved data and puts it in place of the
        // original.
        PaintTabletBlockEntity loaded = (PaintTabletBlockEntity) class_2586.method_11005(POS, world.method_8320(POS), tablet.method_38242());
        world.method_8438(loaded);
        server.tick();
        for (class_2350 dir : values()) {
            assertEquals(tablet.getMapId(dir), loaded.getMapId(dir));
        }
        // The world's map counter still reads 6, one per face, so the load claimed no new maps.
        assertEquals(6, world.method_17889());
    }

    @Test
    void steepFramesFaceUpOrDown() {
        class_1533 frame = new class_1533(class_1299.field_6043, null, POS, field_11043);
        // A pitch steeper than 45 degrees counts as a floor or ceiling frame: -60 faces up and 60
        // faces down. At 45 the frame keeps its horizontal facing.
        frame.method_36457(-60);
        assertEquals(field_11036, PaintTabletBlockEntity.trueFacing(frame));
        frame.method_36457(60);
        assertEquals(field_11033, PaintTabletBlockEntity.trueFacing(frame));
        frame.method_36457(45);
        assertEquals(field_11043, PaintTabletBlockEntity.trueFacing(frame));
    }
}
