// Stand-in for Minecraft 1.20.4's ScreenHandlerType (intermediary class_3917).
package net.minecraft;

public final class class_3917<T extends class_1703> {
}
