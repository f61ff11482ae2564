// Stand-in for Minecraft 1.20.4's Enchantment (intermediary class_1887).
package net.minecraft;

public class class_1887 {
    public final int maxLevel;

    public class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }
}
