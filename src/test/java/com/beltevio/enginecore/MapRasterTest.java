/*
 * Draws on small zeroed byte grids with MapRaster.drawLineSquareBrush and checks the returned
 * dirty rectangle and updated flag: how the brush radius sizes a stroke, how the grid edges clip
 * it, and that repeating a stroke changes nothing.
 */
package com.beltevio.enginecore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.beltevio.enginecore.map.MapRaster;

import org.junit.jupiter.api.Test;

class MapRasterTest {
    private static final byte C = 5;

    @Test
    void brushRadius() {
        // A dot at (8,8) with radius 2 covers x and y from 6 to 10, which is a 5 by 5 rectangle.
        MapRaster.Result r = MapRaster.drawLineSquareBrush(new byte[16 * 16], 16, 16, 8, 8, 8, 8, 2, C);
        assertEquals(6, r.dirtyRect.minX);
        assertEquals(5, r.dirtyRect.width());
        assertEquals(5, r.dirtyRect.height());

        r = MapRaster.drawLineSquareBrush(new byte[16 * 16], 16, 16, 8, 8, 8, 8, -3, C);
        assertEquals(1, r.dirtyRect.width() * r.dirtyRect.height());
    }

    @Test
    void clipsAtEdges() {
        // At (0,15) a radius of 2 would reach -2 to 2 and 13 to 17; clipping to the 16 by 16 grid
        // keeps 0 to 2 and 13 to 15.
        MapRaster.Result r = MapRaster.drawLineSquareBrush(new byte[16 * 16], 16, 16, 0, 15, 0, 15, 2, C);
        assertArrayEquals(new int[] {0, 13, 2, 15},
                new int[] {r.dirtyRect.minX, r.dirtyRect.minY, r.dirtyRect.maxX, r.dirtyRect.maxY});

        r = MapRaster.drawLineSquareBrush(new byte[16 * 16], 16, 16, -10, -10, -5, -5, 1, C);
        assertFalse(r.updated);
    }

    @Test
    void lineAndUnchangedStroke() {
        byte[] px = new byte[8 * 8];
        MapRaster.Result r = MapRaster.drawLineSquareBrush(px, 8, 8, 0, 0, 7, 7, 0, C);
        for (int i = 0; i < 8; i++) {
            assertEquals(C, px[i * 8 + i]);
        }
        assertEquals(8, r.dirtyRect.width());
        assertEquals(0, px[7]);

        // Drawing the same diagonal backwards in the same colour rewrites no pixel, so nothing is
        // reported.
        r = MapRaster.drawLineSquareBrush(px, 8, 8, 7, 7, 0, 0, 0, C);
        assertFalse(r.updated);
        assertNull(r.dirtyRect);
    }
}
