// Stand-in for Minecraft 1.20.4's ServerPlayerInteractionManager (intermediary class_3225): breaking blocks
// and using the held stack on a block.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** tryBreakBlock: removes the block (the stand-in has no loot tables, so nothing drops). */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        return !world.method_8320(pos).method_26215() && world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** interactBlock: the block's use first, then placing a held block item against the hit face. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        class_1269 result = state.method_26204().method_9534(state, world, hit.method_17777(), player, hand, hit);
        if (result.method_23665() || stack.method_7960()) {
            return result;
        }
        return stack.method_7909() instanceof class_1747 blockItem ? blockItem.place(player, world, stack, hit) : class_1269.field_5811;
    }
}
