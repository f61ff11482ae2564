// Stand-in for Minecraft 1.20.4's FurnaceScreenHandler (intermediary class_3858): input 0, fuel 1, output 2,
// then the player's inventory.
package net.minecraft;

public class class_3858 extends class_1703 {
    private final class_1263 inventory;

    public class_3858(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(3), null);
    }

    public class_3858(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 properties) {
        super(null, syncId);
        this.inventory = inventory;
        for (int i = 0; i < 3; i++) {
            method_7621(new class_1735(inventory, i, 0, 0));
        }
        addPlayerSlots(playerInventory);
    }

    public class_1263 inventory() { return inventory; }

    /**
     * Always usable, unlike Minecraft, which asks the inventory.
     */
    @Override public boolean method_7597(class_1657 player) { return true; }

    /**
     * Shift-click moves nothing here.
     */
    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
