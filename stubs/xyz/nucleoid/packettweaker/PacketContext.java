// Stand-in for packet-tweaker's PacketContext: the player a packet is being written for, per thread.
package xyz.nucleoid.packettweaker;

import net.minecraft.class_3222;

public final class PacketContext {
    private static final ThreadLocal<PacketContext> CURRENT = ThreadLocal.withInitial(() -> new PacketContext(null));

    private final class_3222 player;

    private PacketContext(class_3222 player) {
        this.player = player;
    }

    public static PacketContext get() { return CURRENT.get(); }

    public class_3222 getPlayer() { return player; }

    /** Runs the write with this player as the context, restoring the previous one after. */
    public static void runWithContext(class_3222 player, Runnable write) {
        PacketContext previous = CURRENT.get();
        CURRENT.set(new PacketContext(player));
        try {
            write.run();
        } finally {
            CURRENT.set(previous);
        }
    }
}
