// Stand-in for Minecraft 1.20.4's ServerPlayNetworkHandler (intermediary class_3244): "sending" a packet
// writes it for this player (with the packet context set, as the connection does) and keeps it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import xyz.nucleoid.packettweaker.PacketContext;

public class class_3244 {
    public final class_3222 field_14140;
    /** What was sent, and the buffer each packet was written into. */
    public final List<class_2596> sent = new ArrayList<>();
    public final List<class_2540> written = new ArrayList<>();

    public class_3244(MinecraftServer server, class_3222 player) {
        this.field_14140 = player;
    }

    public void method_14364(class_2596 packet) {
        class_2540 buf = new class_2540();
        PacketContext.runWithContext(field_14140, () -> packet.method_11052(buf));
        sent.add(packet);
        written.add(buf);
    }
}
