// Stand-in for Minecraft 1.20.4's ParticleS2CPacket (intermediary class_2675).
package net.minecraft;

/**
 * Offsets, speed, longDistance are not written.
 */
public record class_2675(class_2394 parameters, boolean longDistance, double x, double y, double z, float offsetX, float offsetY,
        float offsetZ, float speed, int count) implements class_2596 {
    @Override
    public void method_11052(class_2540 buf) {
        buf.write(parameters).write(x).write(y).write(z).write(count);
    }
}
