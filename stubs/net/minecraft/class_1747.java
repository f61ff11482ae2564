// Stand-in for Minecraft 1.20.4's BlockItem (intermediary class_1747): places its block against a face.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        if (block.item == null) {
            block.item = this;
        }
    }

    public class_2248 method_7711() { return block; }

    /** Places the block in front of the hit face, with its place sound for everyone but the placer. */
    public class_1269 place(class_3222 player, class_1937 world, class_1799 stack, class_3965 hit) {
        class_2338 pos = hit.method_17777().method_10093(hit.method_17780());
        if (!world.method_8320(pos).method_26215()) {
            return class_1269.field_5814;
        }
        class_2680 state = block.method_9564();
        world.method_8652(pos, state, 11);
        class_2498 sg = state.method_26231();
        world.method_43128(player, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sg.method_10598(), class_3419.field_15245, (sg.method_10597() + 1.0F) / 2.0F, sg.method_10599() * 0.8F);
        if (!player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
