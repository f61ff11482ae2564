// Stand-in for Minecraft 1.20.4's PlayerInventory (intermediary class_1661): 36 main slots (0-8 the hotbar),
// 4 armour slots and the off hand (40).
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }

    public class_1799 method_7391() { return method_5438(field_7545); }

    /** insertStack: merges into equal stacks, then fills empty main slots; true when any of it went in. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 cur = method_5438(i);
            if (!cur.method_7960() && class_1799.method_31577(cur, stack)) {
                int move = Math.min(stack.method_7947(), cur.method_7914() - cur.method_7947());
                cur.method_7933(move);
                stack.method_7934(move);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                method_5447(i, stack.method_7971(stack.method_7914()));
            }
        }
        return stack.method_7947() < before;
    }
}
