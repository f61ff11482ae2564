// Stand-in for Minecraft 1.20.4's Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    void method_5447(int slot, class_1799 stack);

    default class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7971(amount);
    }

    /**
     * An empty default in this stub; Minecraft's Inventory leaves it abstract.
     */
    default void method_5431() {
    }
}
