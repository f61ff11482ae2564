// Stand-in for Minecraft 1.20.4's Registries (intermediary class_7923): the registries the mod and the
// stand-in game use. The vanilla entries are added by class_2966 (Bootstrap).
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2348<>(new class_2960("air"), class_7924.field_41197);
    public static final class_7922<class_2248> field_41175 = new class_2348<>(new class_2960("air"), class_7924.field_41254);
    public static final class_2378<class_3414> field_41172 = new class_2370<>(class_7924.field_41225);
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(class_7924.field_41255);
    public static final class_2378<class_1887> field_41176 = new class_2370<>(class_7924.field_41265);

    private class_7923() {
    }
}
