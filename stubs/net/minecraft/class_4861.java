// Stand-in for Minecraft 1.20.4's ForgingScreenHandler (intermediary class_4861): three inputs, an output
// slot whose taking calls onTakeOutput, then the player's inventory.
package net.minecraft;

public abstract class class_4861 extends class_1703 {
    protected final class_1731 field_22479 = new class_1731();
    protected final class_1277 field_22480;
    protected final class_3914 field_22481;
    protected final class_1657 field_22482;

    protected class_4861(class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
        super(type, syncId);
        this.field_22481 = context;
        this.field_22482 = playerInventory.field_7546;
        this.field_22480 = new class_1277(3) {
            @Override public void method_5431() { class_4861.this.method_7609(this); }
        };
        for (int i = 0; i < 3; i++) {
            method_7621(new class_1735(field_22480, i, 0, 0));
        }
        method_7621(new class_1735(field_22479, 0, 0, 0) {
            @Override public void method_7667(class_1657 player, class_1799 stack) { method_24923(player, stack); }
        });
        addPlayerSlots(playerInventory);
    }

    /** onTakeOutput */
    protected abstract void method_24923(class_1657 player, class_1799 stack);

    /** updateResult */
    public abstract void method_24928();

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == field_22480) {
            method_24928();
        }
        super.method_7609(inventory);
    }

    /**
     * Always usable, unlike Minecraft, which checks the block and the player's distance.
     */
    @Override public boolean method_7597(class_1657 player) { return true; }

    /**
     * Shift-click moves nothing here.
     */
    @Override public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
