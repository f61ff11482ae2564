// Stand-in for Minecraft 1.20.4's SoundEvent (intermediary class_3414).
package net.minecraft;

public final class class_3414 {
    private class_3414() {
    }

    /** of */
    public static class_3414 method_47908(class_2960 id) { return new class_3414(); }
}
