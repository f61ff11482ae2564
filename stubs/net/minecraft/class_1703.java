// Stand-in for Minecraft 1.20.4's ScreenHandler (intermediary class_1703): slots, a cursor, picking up, and
// syncing to the player that has it open (whole inventory packets and slot update packets).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final int field_7763;
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final List<class_1799> tracked = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037;
    private int revision;
    /** The player it is shown to (the game keeps a sync handler instead). */
    class_3222 syncPlayer;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        tracked.add(class_1799.field_8037);
        return slot;
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    public int method_37421() { return revision = revision + 1 & 32767; }

    public class_1799 method_34255() { return cursor; }

    /** syncState: sends every slot and the cursor. */
    public void method_34252() {
        List<class_1799> contents = new ArrayList<>();
        for (int i = 0; i < field_7761.size(); i++) {
            tracked.set(i, field_7761.get(i).method_7677().method_7972());
            contents.add(tracked.get(i));
        }
        if (syncPlayer != null) {
            syncPlayer.field_13987.method_14364(new class_2649(field_7763, method_37421(), contents, cursor.method_7972()));
        }
    }

    /** sendContentUpdates: sends each slot that changed since it was last sent. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 now = field_7761.get(i).method_7677();
            class_1799 old = tracked.get(i);
            if (!class_1799.method_31577(now, old) || now.method_7947() != old.method_7947()) {
                tracked.set(i, now.method_7972());
                if (syncPlayer != null) {
                    syncPlayer.field_13987.method_14364(new class_2653(field_7763, method_37421(), i, now.method_7972()));
                }
            }
        }
    }

    /** onSlotClick: picking a slot's stack up onto an empty cursor, or putting the cursor into an empty slot. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        if (cursor.method_7960() && !slot.method_7677().method_7960()) {
            cursor = slot.method_7671(slot.method_7677().method_7947());
            slot.method_7667(player, cursor);
        } else if (!cursor.method_7960() && slot.method_7677().method_7960()) {
            slot.method_7673(cursor);
            cursor = class_1799.field_8037;
        }
        method_7623();
    }

    /** onClosed: the game also hands the cursor back; the stand-in's cursor stays. */
    public void method_7595(class_1657 player) {
    }

    /** dropInventory: each stack goes into the player's inventory, or is dropped where it does not fit. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            inventory.method_5447(i, class_1799.field_8037);
            if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
        }
    }

    protected void addPlayerSlots(class_1661 inventory) {
        for (int i = 9; i < 36; i++) {
            method_7621(new class_1735(inventory, i, 0, 0));
        }
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(inventory, i, 0, 0));
        }
    }
}
