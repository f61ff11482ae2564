// Stand-in for Minecraft 1.20.4's RecipeType (intermediary class_3956).
package net.minecraft;

public final class class_3956 {
    public static final class_3956 field_17546 = new class_3956();
}
