/*
 * Delays sending the pack to a player until a later server tick. schedule records the player's
 * UUID with a due tick one past the current one in a concurrent map. An end-of-tick listener
 * registered by init sends to each player whose due tick has arrived through
 * FabricResourcePackSender and removes the entry, while a disconnect listener drops pending
 * entries. Entries are only processed after init has run, and repeated init calls are ignored.
 */
package com.beltevio.fabric.resourcepack;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One-tick-later sender: a scheduled player gets the pack sent on the
 * first server tick end at or after the due tick.
 */
public final class FabricResourcePackJoinScheduler {

    private static final Logger LOGGER = LoggerFactory.getLogger("squidserversitems");

    /**
     * Guards listener registration so handlers are added at most once.
     */
    private static final AtomicBoolean INIT = new AtomicBoolean(false);

    // playerUuid -> dueTick
    private static final Map<UUID, Integer> DUE_TICK = new ConcurrentHashMap<>();

    private FabricResourcePackJoinScheduler() {}

    public static void init() {
        if (!INIT.compareAndSet(false, true)) return;

        ServerTickEvents.END_SERVER_TICK.register(FabricResourcePackJoinScheduler::onEndTick);
        // Removes the pending entry when a player disconnects, so a departed player never waits in
        // the map.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> DUE_TICK.remove(handler.field_14140.method_5667()));
    }

    /**
     * Schedule a send for 1 tick later.
     */
    public static void schedule(class_3222 player, MinecraftServer server) {
        if (player == null || server == null) return;
        // For example, scheduling while the tick counter reads 100 gives due tick 101.
        int due = server.method_3780() + 1;
        // Scheduling the same player again overwrites the earlier due tick, so only one send is
        // pending per player.
        DUE_TICK.put(player.method_5667(), due);
        LOGGER.debug("[resourcepack] Scheduled send for {} in 1 tick (dueTick={}, now={})",
                player.method_5477().getString(), due, server.method_3780());
    }

    private static void onEndTick(MinecraftServer server) {
        if (DUE_TICK.isEmpty()) return;
        int now = server.method_3780();

        // The ConcurrentHashMap iterator allows removal during iteration; entries added by
        // schedule meanwhile may or may not be seen this pass.
        Iterator<Map.Entry<UUID, Integer>> it = DUE_TICK.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Integer> e = it.next();
            // With due tick 101, the entry is skipped while now reads 100 and is sent once now
            // reaches 101 or later.
            if (now < e.getValue()) continue;

            // The entry is removed before sending, so a send that throws is not retried on the
            // next tick.
            it.remove();
            class_3222 p = server.method_3760().method_14602(e.getKey());
            if (p == null) {
                LOGGER.debug("[resourcepack] Skip send — player left before due tick ({})", e.getKey());
                continue;
            }

            // Delegate to sender
            FabricResourcePackSender.sendToPlayer(p, server);
        }
    }
}
