// Stand-in for Minecraft 1.20.4's SmithingScreenHandler (intermediary class_4862): template, base and
// addition; the result is the recipe's item carrying the base's tag.
package net.minecraft;

public class class_4862 extends class_4861 {
    public class_4862(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId, playerInventory, context);
    }

    @Override
    protected void method_24923(class_1657 player, class_1799 stack) {
        stack.method_7909().method_7843(stack, player.method_37908(), player);
        for (int i = 0; i < 3; i++) {
            field_22480.method_5434(i, 1);
        }
        field_22480.method_5431();
    }

    @Override
    public void method_24928() {
        class_1937 world = field_22482.method_37908();
        field_22479.method_5447(0, world.method_8503() == null ? class_1799.field_8037 : world.method_8503().method_3772().smith(field_22480));
    }
}
