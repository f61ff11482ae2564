// Stand-in for Minecraft 1.20.4's Item (intermediary class_1792) and its Settings (class_1793).
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
    }

    public int method_7882() { return maxCount; }

    /** getTranslationKey: item.namespace.path from the registry id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    /** getName(stack) */
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }

    /** onCraft(stack, world): the crafting without a player. */
    public void method_7843(class_1799 stack, class_1937 world) {
    }

    /** onCraftByPlayer: called when a player takes a crafted stack. */
    public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
        method_7843(stack, world);
    }

    public class_1799 method_7854() { return new class_1799(this); }

    @Override public class_1792 method_8389() { return this; }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
