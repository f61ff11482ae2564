package com.beltevio.fabric;

import net.minecraft.class_1263;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_3222;

import xyz.nucleoid.packettweaker.PacketContext;

/**
 * Per-thread state of the inventory or slot packet being written, so Squiddy tools in it can be shown in the
 * variant of the player who receives it. The packet mixins set it at the head of a write and clear it at the
 * tail.
 */
public final class SquiddyPolymerSyncContext {
    /** The resolved handler of the inventory packet being written. */
    private static final ThreadLocal<class_1703> INVENTORY_HANDLER = new ThreadLocal<>();
    /** The inventory packet's number of slot entries, and how many stacks it has written so far. */
    private static final ThreadLocal<int[]> INVENTORY_ENTRIES = new ThreadLocal<>();
    /** Whether the slot packet being written shows a slot of the viewer. */
    private static final ThreadLocal<Boolean> SINGLE_SLOT_VIEWER = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private SquiddyPolymerSyncContext() {
    }

    /** The player the current packet is written for, or null. */
    public static class_3222 packetViewer() {
        return PacketContext.get().getPlayer();
    }

    /** The viewer's handler with this sync id: 0 is the player's own, else the open one; null otherwise. */
    public static class_1703 resolveOpenHandler(class_3222 viewer, int syncId) {
        if (viewer == null) {
            return null;
        }
        if (syncId == 0) {
            return viewer.field_7498;
        }
        class_1703 open = viewer.field_7512;
        return open != null && open.field_7763 == syncId ? open : null;
    }

    /** A null handler leaves viewer mode off for this packet. */
    public static void enterInventoryPacket(class_1703 handler, int size) {
        INVENTORY_HANDLER.set(handler);
        INVENTORY_ENTRIES.set(new int[] {size, 0});
    }

    public static void leaveInventoryPacket() {
        INVENTORY_HANDLER.remove();
        INVENTORY_ENTRIES.remove();
    }

    /** After each stack a buffer writes: an open inventory packet moves on to its next entry. */
    public static void itemStackWritten() {
        int[] entries = INVENTORY_ENTRIES.get();
        if (entries != null) {
            entries[1]++;
        }
    }

    public static void setSingleSlotPacket(boolean useViewer) {
        SINGLE_SLOT_VIEWER.set(useViewer);
    }

    public static void clearSingleSlotPacket() {
        SINGLE_SLOT_VIEWER.remove();
    }

    /** The slot shows the viewer's own inventory or a crafting or smithing result. */
    public static boolean shouldUseViewerForSlot(class_1703 handler, int slot) {
        if (slot < 0 || slot >= handler.field_7761.size()) {
            return false;
        }
        class_1263 inventory = handler.method_7611(slot).field_7871;
        return inventory instanceof class_1661 || inventory instanceof class_1731;
    }

    /**
     * While a slot packet of a viewer's slot, or an inventory packet's entry of such a slot, is written, the
     * given player (or else the packet's viewer); otherwise null. The cursor stack after the entries is not one.
     */
    public static class_3222 resolveViewer(class_3222 player) {
        class_1703 handler = INVENTORY_HANDLER.get();
        int[] entries = INVENTORY_ENTRIES.get();
        boolean inventoryEntry = handler != null && entries[1] < entries[0] && shouldUseViewerForSlot(handler, entries[1]);
        if (!inventoryEntry && !SINGLE_SLOT_VIEWER.get()) {
            return null;
        }
        return player != null ? player : packetViewer();
    }
}
