// Stand-in for Minecraft 1.20.4's PlaySoundS2CPacket (intermediary class_2767).
package net.minecraft;

public record class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed)
        implements class_2596 {
    @Override
    public void method_11052(class_2540 buf) {
        // Raw doubles, unlike Minecraft's eighth-block integer coordinates.
        buf.write(sound).write(category).write(x).write(y).write(z).write(volume).write(pitch).write(seed);
    }
}
