// Stand-in for Minecraft 1.20.4's CraftingInventory (intermediary class_1715): a grid that tells its
// screen handler when it changes.
package net.minecraft;

public class class_1715 extends class_1277 implements class_8566 {
    private final class_1703 handler;

    public class_1715(class_1703 handler, int width, int height) {
        super(width * height);
        this.handler = handler;
    }

    @Override public void method_5431() { handler.method_7609(this); }
}
