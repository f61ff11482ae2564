// Stand-in for Minecraft 1.20.4's BlockEntity (intermediary class_2586).
package net.minecraft;

/**
 * method_5431 does nothing here, whereas the real markDirty marks the chunk for saving and updates
 * comparators when the block entity has a world.
 */
public abstract class class_2586 {
    private final class_2591<?> type;
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    protected class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; }

    /** setWorld */
    public void method_31662(class_1937 world) { this.field_11863 = world; }

    public class_2338 method_11016() { return field_11867; }

    public class_2680 method_11010() { return cachedState; }

    public void method_31664(class_2680 state) { this.cachedState = state; }

    public void method_5431() {
    }

    public void method_11012() { removed = true; }

    public boolean method_11015() { return removed; }

    protected void method_11007(class_2487 nbt) {
    }

    public void method_11014(class_2487 nbt) {
    }

    /** createNbt: the saved form, with the type's id. */
    public class_2487 method_38242() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        nbt.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(type)));
        return nbt;
    }

    /** createFromNbt: a new block entity of the saved type, loaded from the tag. */
    public static class_2586 method_11005(class_2338 pos, class_2680 state, class_2487 nbt) {
        class_2591<?> type = class_7923.field_41181.method_10223(new class_2960(nbt.method_10558("id")));
        if (type == null) {
            return null;
        }
        class_2586 be = type.method_11032(pos, state);
        be.method_11014(nbt);
        return be;
    }
}
