// Stand-in for Minecraft 1.20.4's SlotActionType (intermediary class_1713): only picking up.
package net.minecraft;

public enum class_1713 {
    field_7790
}
