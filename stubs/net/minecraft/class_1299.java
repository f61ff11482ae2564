// Stand-in for Minecraft 1.20.4's EntityType (intermediary class_1299): only used as a tag here.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1533> field_6043 = new class_1299<>();
    public static final class_1299<class_1542> field_6052 = new class_1299<>();
    public static final class_1299<class_3222> field_6097 = new class_1299<>();
}
