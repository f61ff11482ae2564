/*
 * Checks MinecraftVersionCompare.parse, which turns a release string into major, minor and patch
 * numbers, and isAtLeast1214, which compares a version against 1.21.4.
 */
package com.beltevio.enginecore;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltevio.enginecore.resourcepack.MinecraftVersionCompare;

import org.junit.jupiter.api.Test;

class MinecraftVersionCompareTest {
    @Test
    void parsesReleases() {
        assertArrayEquals(new int[] {1, 21, 4}, MinecraftVersionCompare.parse("1.21.4"));
        // Surrounding spaces are trimmed, and a missing patch part reads as 0.
        assertArrayEquals(new int[] {1, 21, 0}, MinecraftVersionCompare.parse(" 1.21 "));
    }

    @Test
    void atLeast1214() {
        assertTrue(MinecraftVersionCompare.isAtLeast1214("1.21.4"));
        assertFalse(MinecraftVersionCompare.isAtLeast1214("1.21.3"));
    }

    @Test
    void snapshotsAndJunk() {
        // A pre-release suffix and null both parse to null, and neither counts as at least 1.21.4.
        for (String v : new String[] {"1.21.4-rc1", null}) {
            assertNull(MinecraftVersionCompare.parse(v), String.valueOf(v));
            assertFalse(MinecraftVersionCompare.isAtLeast1214(v), String.valueOf(v));
        }
    }
}
