package com.beltevio.fabric.resourcepack;

import net.minecraft.class_2561;
import net.minecraft.class_2720;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Sends the resolved resource pack to one player.
 */
public final class FabricResourcePackSender {
    private FabricResourcePackSender() {
    }

    /** Nothing is sent when the pack is incomplete or the server's own pack already matches it. */
    public static void sendToPlayer(class_3222 player, MinecraftServer server) {
        FabricResourcePackResolver.Result resolved = FabricResourcePackResolver.resolve(server);
        if (!resolved.required() || resolved.skipDuplicateSend()) {
            return;
        }
        player.field_13987.method_14364(new class_2720(FabricResourcePackResolver.packId(), resolved.url(),
                resolved.sha1Hex40(), resolved.required(), class_2561.method_43470(FabricResourcePackResolver.PACK_PROMPT)));
    }
}
