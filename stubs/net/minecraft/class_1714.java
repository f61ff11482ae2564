// Stand-in for Minecraft 1.20.4's CraftingScreenHandler (intermediary class_1714): a 3x3 grid whose result
// follows the server's crafting recipes; usable only at a crafting table.
package net.minecraft;

public class class_1714 extends class_1703 {
    private final class_1715 input = new class_1715(this, 3, 3);
    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        super(null, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;
        method_7621(new class_1734(player, input, result, 0, 0, 0));
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(input, i, 0, 0));
        }
        addPlayerSlots(playerInventory);
    }

    /** updateResult */
    protected static void method_17399(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1731 resultInventory) {
        if (world.field_9236 || world.method_8503() == null) {
            return;
        }
        // No slot-update packet is sent, unlike Minecraft.
        resultInventory.method_5447(0, world.method_8503().method_3772().craft(craftingInventory));
    }

    @Override
    public void method_7609(class_1263 inventory) {
        context.method_17393((world, pos) -> method_17399(this, world, player, input, result));
        super.method_7609(inventory);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Checks only the block, not Minecraft's 8-block reach.
        return context.method_17396((world, pos) -> world.method_8320(pos).method_27852(class_2246.field_9980), true);
    }

    /**
     * Shift-click moves nothing here, unlike Minecraft.
     */
    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
