// Stand-in for Minecraft 1.20.4's PlayerScreenHandler (intermediary class_1723): sync id 0; result 0,
// 2x2 grid 1-4 (crafting as a table does), armour 5-8, main 9-44, off hand 45.
package net.minecraft;

public class class_1723 extends class_1703 {
    private final class_1715 input = new class_1715(this, 2, 2);
    private final class_1731 result = new class_1731();
    private final class_1657 owner;

    public class_1723(class_1661 inventory) {
        super(null, 0);
        this.owner = inventory.field_7546;
        method_7621(new class_1734(inventory.field_7546, input, result, 0, 0, 0));
        for (int i = 0; i < 4; i++) {
            method_7621(new class_1735(input, i, 0, 0));
        }
        for (int i = 39; i >= 36; i--) {
            method_7621(new class_1735(inventory, i, 0, 0));
        }
        addPlayerSlots(inventory);
        method_7621(new class_1735(inventory, 40, 0, 0));
    }

    /** The 2x2 grid crafts as a crafting table does. */
    @Override
    public void method_7609(class_1263 inventory) {
        class_1714.method_17399(this, owner.method_37908(), owner, input, result);
        super.method_7609(inventory);
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
