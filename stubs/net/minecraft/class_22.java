// Stand-in for Minecraft 1.20.4's MapState (intermediary class_22): a 128x128 colour canvas, and the
// rectangle update a map packet carries (class_5637).
package net.minecraft;

public class class_22 {
    public final byte[] field_122 = new byte[128 * 128];

    /** of */
    public static class_22 method_32363(double x, double z, byte scale, boolean showIcons, boolean unlimitedTracking, class_5321<class_1937> dimension) {
        return new class_22();
    }

    /** markDirty: the stand-in keeps its maps in memory and saves none. */
    public void method_80() {
    }

    public record class_5637(int startX, int startZ, int width, int height, byte[] colors) {
    }
}
