// Stand-in for Minecraft 1.20.4's Block (intermediary class_2248).
package net.minecraft;

import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    final class_2498 soundGroup;
    class_1792 item;
    private class_2680 defaultState = new class_2680(this, Map.of());

    public class_2248(class_4970.class_2251 settings) {
        this.soundGroup = settings.soundGroup;
    }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    /** onUse: what using the block does; nothing by default. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** dropStack: spawns the stack as an item entity at the block. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!world.field_9236 && !stack.method_7960()) {
            world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
        }
    }

    @Override public class_1792 method_8389() { return item == null ? class_1802.field_8162 : item; }

    @Override public String toString() { return String.valueOf(class_7923.field_41175.method_10221(this)); }
}
