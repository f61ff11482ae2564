// Stand-in for Minecraft 1.20.4's InventoryS2CPacket (intermediary class_2649).
package net.minecraft;

import java.util.List;

/**
 * Omits the list size the real packet writes before the contents.
 */
public class class_2649 implements class_2596 {
    private final int syncId;
    private final int revision;
    private final List<class_1799> contents;
    private final class_1799 cursorStack;

    public class_2649(int syncId, int revision, List<class_1799> contents, class_1799 cursorStack) {
        this.syncId = syncId;
        this.revision = revision;
        this.contents = contents;
        this.cursorStack = cursorStack;
    }

    public int method_11440() { return syncId; }

    public List<class_1799> method_11441() { return contents; }

    @Override
    public void method_11052(class_2540 buf) {
        buf.write(syncId).write(revision);
        contents.forEach(buf::method_10793);
        buf.method_10793(cursorStack);
    }
}
