package com.beltevio.fabric.resourcepack;

import com.beltevio.enginecore.resourcepack.MinecraftVersionCompare;
import com.beltevio.fabric.FabricRuntimeMcVersion;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.server.MinecraftServer;

/**
 * Resolves the effective resource pack (URL + SHA-1) for Fabric servers.
 * <p>
 * Source:
 * <ul>
 *   <li>The effective pack when one has been set</li>
 *   <li>Otherwise the built-in default pack for the running MC version</li>
 * </ul>
 * <p>
 * MC version:
 * <ul>
 *   <li>Taken from {@link FabricRuntimeMcVersion#resolve()}</li>
 *   <li>Modern pack applies from {@code 1.21.4} (inclusive)</li>
 * </ul>
 */
public final class FabricResourcePackResolver {

    /** Prompt shown to players with the server pack. */
    public static final String PACK_PROMPT = "This server requires its resource pack for ExampleCraft custom items and textures.";

    /**
     * @param url Pack URL
     * @param sha1Hex40 SHA-1 hex (40)
     * @param required True when both URL and SHA-1 are present
     * @param skipDuplicateSend True when the server's configured pack already matches (no extra advertise)
     */
    public record Result(String url, String sha1Hex40, boolean required, boolean skipDuplicateSend) {
    }

    private FabricResourcePackResolver() {
    }

    /**
     * Null means no effective pack, and readers fall back to the built-in default for the running
     * version.
     */
    private static final AtomicReference<Effective> EFFECTIVE = new AtomicReference<>();

    /**
     * Effective pack info (URL + SHA-1 hex40).
     */
    public record Effective(String url, String sha1Hex40) {
    }

    /**
     * Sets the effective pack.
     * Pass null or blank values to clear the effective pack (none present).
     */
    public static void setEffectivePack(String url, String sha1Hex40) {
        String u = url == null ? null : url.trim();
        // If the hash does not normalize, the whole effective pack is cleared, not only the hash.
        String s = FabricResourcePackHash.normalizeHex40(sha1Hex40);
        if (u == null || u.isBlank() || s == null) {
            EFFECTIVE.set(null);
        } else {
            EFFECTIVE.set(new Effective(u, s));
        }
    }

    private static String runtimeMinecraftVersion() {
        return FabricRuntimeMcVersion.resolve();
    }

    private static boolean useModernPack() {
        String mc = runtimeMinecraftVersion();
        // An unknown or unparsable version selects the pre-1.21.4 default.
        return mc != null
                && MinecraftVersionCompare.parse(mc) != null
                && MinecraftVersionCompare.isAtLeast1214(mc);
    }

    /**
     * Stable pack id for this resolved URL+sha.
     */
    public static UUID packId() {
        Effective e = EFFECTIVE.get();
        boolean modern = useModernPack();
        // Defaults must match those in resolve(), or this id would not belong to the URL and hash
        // being advertised.
        String url = e != null ? e.url : (modern ? "https://cdn.example/items-1.21.4-plus.zip" : "https://cdn.example/items-1.20-to-1.21.3.zip");
        String sha40 = e != null ? e.sha1Hex40 : FabricResourcePackHash.normalizeHex40(modern ? "314e6a0e7786868fa8e7611f31c94086c2b5d317" : "8296de61ef1d04c1f7fd21d73ec3accbbf3cbc56");

        if (url == null || url.isBlank() || sha40 == null) {
            // Stable fallback so pack id is deterministic even without URL or SHA-1
            String raw = (url == null || url.isBlank()) ? "missing-url" : "missing-sha";
            // The fallback id depends only on which part is missing and the modern flag.
            return UUID.nameUUIDFromBytes(("packGlobals|" + raw + "|modern=" + modern)
                    .getBytes(StandardCharsets.UTF_8));
        }

        // Name-based (v3) UUID; only needs stability.
        return UUID.nameUUIDFromBytes((url + "|" + sha40).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Resolves the current pack and returns URL + SHA-1 (40 hex).
     */
    public static Result resolve(MinecraftServer server) {
        Effective e = EFFECTIVE.get();

        boolean modern = useModernPack();
        String url = e != null ? e.url : (modern
                ? "https://cdn.example/items-1.21.4-plus.zip"
                : "https://cdn.example/items-1.20-to-1.21.3.zip");
        String rawSha = e != null ? e.sha1Hex40 : (modern ? "314e6a0e7786868fa8e7611f31c94086c2b5d317" : "8296de61ef1d04c1f7fd21d73ec3accbbf3cbc56");

        String sha40 = FabricResourcePackHash.normalizeHex40(rawSha);
        boolean ok = url != null && !url.isBlank() && sha40 != null;

        // The duplicate check runs only when the resolved pack is complete.
        boolean skip = ok && serverPackMatchesResolved(server, url, sha40);

        return new Result(url, sha40, ok, skip);
    }

    private static boolean serverPackMatchesResolved(MinecraftServer server,
                                                     String resolvedUrl, String resolvedHex40) {
        if (server == null || resolvedUrl == null || resolvedUrl.isBlank() || resolvedHex40 == null) {
            return false;
        }
        Optional<MinecraftServer.class_7460> opt = server.method_43659();
        if (opt.isEmpty()) {
            return false;
        }
        MinecraftServer.class_7460 p = opt.get();
        String srvUrl = p.comp_784();
        String srvHash = FabricResourcePackHash.normalizeHex40(p.comp_785());
        // A missing URL or a hash that does not normalize on the server side counts as no match.
        if (srvUrl == null || srvUrl.isBlank() || srvHash == null) {
            return false;
        }
        // URLs are compared after trimming and hashes after normalizing, so differences in case or
        // whitespace alone do not force a resend.
        return srvUrl.trim().equals(resolvedUrl.trim()) && srvHash.equals(resolvedHex40);
    }
}
