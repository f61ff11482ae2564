// Stand-in for Minecraft 1.20.4's MapColor (intermediary class_3620): the colour's id on maps.
package net.minecraft;

public final class class_3620 {
    public final int field_16021;

    public class_3620(int id) {
        this.field_16021 = id;
    }
}
