// Stand-in for Minecraft 1.20.4's ItemFrameEntity (intermediary class_1533): hangs in a block facing one
// way (pitch -90 up, 90 down), holds one stack, and can be fixed.
package net.minecraft;

public class class_1533 extends class_1297 {
    private class_2350 facing;
    private class_1799 held = class_1799.field_8037;
    private boolean fixed;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world, class_2338 pos, class_2350 facing) {
        super(type, world);
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        this.facing = facing;
        method_36457(facing == class_2350.field_11036 ? -90.0F : facing == class_2350.field_11033 ? 90.0F : 0.0F);
    }

    @Override public class_2350 method_5735() { return facing; }

    public class_1799 method_6940() { return held; }

    /**
     * Ignores update and keeps the stack as given, unlike Minecraft, which stores a one-item copy.
     */
    public void method_6933(class_1799 stack, boolean update) { this.held = stack; }

    public void method_6935(class_1799 stack) { method_6933(stack, true); }

    public boolean isFixed() { return fixed; }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10556("Fixed", fixed);
        nbt.method_10569("Facing", facing.ordinal());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        fixed = nbt.method_10577("Fixed");
        facing = class_2350.values()[nbt.method_10550("Facing")];
    }
}
