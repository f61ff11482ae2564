// Stand-in for Minecraft 1.20.4's ItemGroup (intermediary class_1761): only its registry key is used.
package net.minecraft;

public class class_1761 {
}
