// Stand-in for Minecraft 1.20.4's ResourcePackSendS2CPacket (intermediary class_2720).
package net.minecraft;

import java.util.UUID;

public record class_2720(UUID id, String url, String hash, boolean required, class_2561 prompt) implements class_2596 {
    @Override
    public void method_11052(class_2540 buf) {
        buf.write(id).write(url).write(hash).write(required).write(prompt);
    }
}
