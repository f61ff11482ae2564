// Stand-in for Minecraft 1.20.4's MapUpdateS2CPacket (intermediary class_2683).
package net.minecraft;

import java.util.Collection;

/**
 * Icons are not written here.
 */
public record class_2683(int mapId, byte scale, boolean locked, Collection<?> icons, class_22.class_5637 updateData) implements class_2596 {
    @Override
    public void method_11052(class_2540 buf) {
        buf.write(mapId).write(scale).write(locked).write(updateData);
    }
}
