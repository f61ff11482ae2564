// Stand-in for Minecraft 1.20.4's LivingEntity (intermediary class_1309): the landing burst of block
// particles when it lands after a fall of more than three blocks.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (method_37908() instanceof class_3218 world && onGround && field_6017 > 3.0F && !state.method_26215()) {
            int count = (int) (150.0 * Math.min(0.2F + (field_6017 - 3.0F) / 15.0F, 2.5));
            world.method_14199(new class_2388(class_2398.field_11217, state), method_23317(), method_23318(), method_23321(),
                    count, 0.0, 0.0, 0.0, 0.15);
        }
        super.method_5623(heightDifference, onGround, state, landedPosition);
    }
}
