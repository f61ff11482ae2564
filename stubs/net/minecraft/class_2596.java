// Stand-in for Minecraft 1.20.4's Packet (intermediary class_2596).
package net.minecraft;

public interface class_2596 {
    /** write */
    void method_11052(class_2540 buf);
}
