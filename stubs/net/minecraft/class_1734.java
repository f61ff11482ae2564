// Stand-in for Minecraft 1.20.4's CraftingResultSlot (intermediary class_1734): taking the result crafts it
// and uses up one of each grid stack.
package net.minecraft;

public class class_1734 extends class_1735 {
    private class_8566 field_7870;

    public class_1734(class_1657 player, class_8566 input, class_1263 inventory, int index, int x, int y) {
        super(inventory, index, x, y);
        this.field_7870 = input;
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        stack.method_7909().method_7843(stack, player.method_37908(), player);
        for (int i = 0; i < field_7870.method_5439(); i++) {
            if (!field_7870.method_5438(i).method_7960()) {
                field_7870.method_5434(i, 1);
            }
        }
        field_7870.method_5431();
    }
}
