// Stand-in for Minecraft 1.20.4's DirectionProperty (intermediary class_2753).
package net.minecraft;

public class class_2753 extends class_2769<class_2350> {
    public class_2753(String name) {
        super(name);
    }
}
