// Stand-in for Minecraft 1.20.4's Properties (intermediary class_2741): the ones the mod uses.
package net.minecraft;

public final class class_2741 {
    public static final class_2746 field_12548 = new class_2746("lit");
    public static final class_2753 field_12481 = new class_2753("facing");
    public static final class_2758 field_12538 = new class_2758("level");

    private class_2741() {
    }
}
