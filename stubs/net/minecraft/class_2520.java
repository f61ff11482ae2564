// Stand-in for Minecraft 1.20.4's NbtElement (intermediary class_2520): the type of a tag value.
package net.minecraft;

public interface class_2520 {
}
