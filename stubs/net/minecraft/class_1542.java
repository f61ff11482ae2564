// Stand-in for Minecraft 1.20.4's ItemEntity (intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }

    public void method_6979(class_1799 stack) { this.stack = stack; }

    /** onPlayerCollision: the player picks up what fits. */
    public void method_5694(class_1657 player) {
        if (method_37908().field_9236) {
            return;
        }
        class_1799 current = method_6983();
        // No pickup delay or owner check in this stub, unlike Minecraft.
        if (player.method_31548().method_7394(current) && current.method_7960()) {
            method_31472();
        }
    }
}
