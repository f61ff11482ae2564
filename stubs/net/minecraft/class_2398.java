// Stand-in for Minecraft 1.20.4's ParticleTypes (intermediary class_2398): the ones the mod and the game use.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11240 = new class_2400();
    public static final class_2400 field_11251 = new class_2400();
    public static final class_2396<class_2388> field_11217 = new class_2396<>();
    public static final class_2396<class_2392> field_11218 = new class_2396<>();

    private class_2398() {
    }
}
