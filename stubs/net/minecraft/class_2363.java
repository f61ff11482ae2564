// Stand-in for Minecraft 1.20.4's AbstractFurnaceBlock (intermediary class_2363): a block entity block with
// FACING and LIT whose use opens its screen.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2363 extends class_2248 implements class_2343 {
    public static final class_2753 field_11104 = class_2741.field_12481;
    public static final class_2746 field_11105 = class_2741.field_12548;

    protected class_2363(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11104, class_2350.field_11043).method_11657(field_11105, false));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236) {
            method_17025(world, pos, player);
        }
        return class_1269.field_5812;
    }

    /** getCodec */
    protected abstract MapCodec<? extends class_2363> method_53969();

    /** openScreen */
    protected abstract void method_17025(class_1937 world, class_2338 pos, class_1657 player);
}
