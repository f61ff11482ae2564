package com.beltevio.fabric;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Work on loaded blocks that waits for the end of a server tick.
 */
public final class DeferredChunkAttachments {
    private static final Queue<Runnable> PENDING = new ConcurrentLinkedQueue<>();
    private static final AtomicBoolean REGISTERED = new AtomicBoolean(false);

    private DeferredChunkAttachments() {
    }

    /** At the end of a server tick, re-sends the block state at pos to its listeners, once per call. */
    public static void deferPostLoadLightListenerPulse(class_3218 world, class_2338 pos) {
        if (REGISTERED.compareAndSet(false, true)) {
            ServerTickEvents.END_SERVER_TICK.register(server -> {
                for (Runnable r = PENDING.poll(); r != null; r = PENDING.poll()) {
                    r.run();
                }
            });
        }
        PENDING.add(() -> {
            class_2680 state = world.method_8320(pos);
            world.method_8413(pos, state, state, 3);
        });
    }
}
