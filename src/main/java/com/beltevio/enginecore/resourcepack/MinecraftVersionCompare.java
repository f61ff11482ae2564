package com.beltevio.enginecore.resourcepack;

import java.util.Arrays;

/** Release version parsing for choosing a resource pack format. */
public final class MinecraftVersionCompare {
    private MinecraftVersionCompare() {
    }

    /**
     * {major, minor, patch} for a release version "major.minor" or "major.minor.patch" (patch 0
     * when absent); null for snapshots, pre-releases, blank or anything else.
     */
    public static int[] parse(String v) {
        if (v == null || !v.trim().matches("\\d{1,9}\\.\\d{1,9}(\\.\\d{1,9})?")) {
            return null;
        }
        String[] p = v.trim().split("\\.");
        return new int[] {Integer.parseInt(p[0]), Integer.parseInt(p[1]), p.length > 2 ? Integer.parseInt(p[2]) : 0};
    }

    /** True for a release version at or after 1.21.4. */
    public static boolean isAtLeast1214(String v) {
        int[] p = parse(v);
        return p != null && Arrays.compare(p, new int[] {1, 21, 4}) >= 0;
    }
}
