// Stand-in for Minecraft 1.20.4's PropertyDelegate (intermediary class_3913).
package net.minecraft;

public interface class_3913 {
}
