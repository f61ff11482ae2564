package com.beltevio.fabric.resourcepack;

import java.util.HexFormat;
import java.util.Locale;

/**
 * SHA-1 hashes of resource packs as 40 lower-case hex digits.
 */
public final class FabricResourcePackHash {
    private FabricResourcePackHash() {
    }

    /** Trimmed and lower-cased when it is exactly 40 hex digits, else null. */
    public static String normalizeHex40(String hash) {
        if (hash == null) {
            return null;
        }
        String s = hash.trim().toLowerCase(Locale.ROOT);
        return s.matches("[0-9a-f]{40}") ? s : null;
    }

    /** The 20 bytes of a valid hash, else null. */
    public static byte[] sha1Hex40ToBytes(String hash) {
        String s = normalizeHex40(hash);
        return s == null ? null : HexFormat.of().parseHex(s);
    }
}
