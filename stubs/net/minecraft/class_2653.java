// Stand-in for Minecraft 1.20.4's ScreenHandlerSlotUpdateS2CPacket (intermediary class_2653).
package net.minecraft;

public class class_2653 implements class_2596 {
    private final int syncId;
    private final int revision;
    private final int slot;
    private final class_1799 stack;

    public class_2653(int syncId, int revision, int slot, class_1799 stack) {
        this.syncId = syncId;
        this.revision = revision;
        this.slot = slot;
        this.stack = stack;
    }

    public int method_11452() { return syncId; }

    public int method_11450() { return slot; }

    @Override
    public void method_11052(class_2540 buf) {
        buf.write(syncId).write(revision).write(slot).method_10793(stack);
    }
}
