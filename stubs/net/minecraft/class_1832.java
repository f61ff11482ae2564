// Stand-in for Minecraft 1.20.4's ToolMaterial (intermediary class_1832).
package net.minecraft;

public interface class_1832 {
    /** getDurability */
    int method_8025();
}
