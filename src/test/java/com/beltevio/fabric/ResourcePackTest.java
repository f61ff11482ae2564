/*
 * Tests how the resource pack is chosen and delivered. It is advertised in the server's properties
 * at start, and sent to joining players as a pack packet. A pack set at runtime replaces the
 * default until an invalid hash makes resolution fall back. Hashes are normalised and converted to
 * bytes.
 */
package com.beltevio.fabric;

import static com.beltevio.fabric.testsupport.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.beltevio.fabric.resourcepack.FabricResourcePackHash;
import com.beltevio.fabric.resourcepack.FabricResourcePackResolver;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2720;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The pack is advertised at server start and sent to joining players. */
class ResourcePackTest {
    /**
     * The default pack that resolution yields when no valid effective pack is set.
     */
    static final String URL = "https://cdn.example/items-1.20-to-1.21.3.zip", HASH = "8296de61ef1d04c1f7fd21d73ec3accbbf3cbc56";

    private static List<Object> packs(class_3222 player) {
        // Turns each pack packet sent to the player into an (id, url, hash, required) list, so
        // whole sends can be compared with one assertEquals.
        return sent(player, class_2720.class).stream().map(p -> List.of(p.id(), p.url(), p.hash(), p.required())).map(Object.class::cast).toList();
    }

    @Test
    void startAdvertisesThePackAndAJoiningPlayerGetsItOnceFromTheServer() {
        MinecraftServer server = startServer();
        MinecraftServer.class_7460 props = server.method_43659().orElseThrow();
        List<Object> pack = List.of(FabricResourcePackResolver.packId(), URL, HASH, true);
        assertEquals(pack, List.of(props.comp_2156(), props.comp_784(), props.comp_785(), props.comp_786()));
        class_3222 player = join(server, "PackMatch");
        server.tick();
        // Two ticks let any delayed send happen. The player must still receive the pack exactly
        // once.
        server.tick();
        assertEquals(List.of(pack), packs(player));
    }

    /** A server with another setting of its own held as an Optional. */
    static class MotdServer extends MinecraftServer {
        /**
         * A setting that starting the server must leave empty while it fills the pack properties.
         */
        Optional<String> motd = Optional.empty();

        public void setMotd(Optional<String> motd) { this.motd = motd; }
    }

    @Test
    void advertisingLeavesTheServersOtherOptionalSettingsAlone() {
        MotdServer server = new MotdServer();
        server.start();
        assertEquals(Optional.empty(), server.motd);
        assertTrue(server.method_43659().isPresent());
    }

    @Test
    void withoutAServerPackTheSenderSendsOneTickAfterJoiningButNotToALeaver() {
        // A server that is never started has no advertised pack, so the mod's own sender delivers
        // it after the player joins.
        MinecraftServer server = new MinecraftServer();
        class_3222 player = join(server, "PackLate"), leaver = join(server, "PackLeaver");
        server.disconnect(leaver);
        // Nothing is sent at join time itself. The pack only arrives after the ticks below.
        assertEquals(List.of(), packs(player));
        server.tick();
        server.tick();
        assertEquals(List.of(List.of(FabricResourcePackResolver.packId(), URL, HASH, true)), packs(player));
        assertEquals(List.of(), packs(leaver));
    }

    @Test
    void effectivePackIsResolvedAndSentUntilABadHashClearsIt() {
        try {
            // Leading spaces and upper case are given on purpose. Resolution trims the URL and
            // lower-cases the hash.
            FabricResourcePackResolver.setEffectivePack(" https://x.example/p.zip ", " " + "AB".repeat(20));
            MinecraftServer server = startServer();
            class_3222 player = join(server, "PackEffective");
            server.tick();
            String hash = "ab".repeat(20);
            // The pack id is a name-based UUID of "url|hash" built from the cleaned values.
            UUID id = UUID.nameUUIDFromBytes(("https://x.example/p.zip|" + hash).getBytes(StandardCharsets.UTF_8));
            assertEquals(List.of(List.of(id, "https://x.example/p.zip", hash, true)), packs(player));
            // "ab" is not 40 hex digits, so resolution ignores the effective pack and returns the
            // default URL and hash.
            FabricResourcePackResolver.setEffectivePack("https://x.example/p.zip", "ab");
            assertEquals(new FabricResourcePackResolver.Result(URL, HASH, true, false), FabricResourcePackResolver.resolve(server));
        } finally {
            // The effective pack is static, so it is cleared even on failure to keep it out of
            // other tests.
            FabricResourcePackResolver.setEffectivePack(null, null);
        }
    }

    @Test
    void hashesAreFortyHexDigitsTrimmedAndLowerCased() {
        assertEquals(HASH, FabricResourcePackHash.normalizeHex40("  " + HASH.toUpperCase() + "\t"));
        // Forty hex digits decode to 20 bytes, two digits per byte.
        assertEquals(20, FabricResourcePackHash.sha1Hex40ToBytes(HASH).length);
        // A non-hex first character and null are both rejected by both methods.
        for (String bad : new String[] {"g" + HASH.substring(1), null}) {
            assertNull(FabricResourcePackHash.normalizeHex40(bad), bad);
            assertNull(FabricResourcePackHash.sha1Hex40ToBytes(bad), bad);
        }
    }
}
