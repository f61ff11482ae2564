// Stand-in for Minecraft 1.20.4's Blocks (intermediary class_2246): the vanilla blocks the mod uses.
package net.minecraft;

/**
 * Only these six blocks are registered here; the real Blocks registers every vanilla block.
 */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10161 = register("oak_planks", new class_2248(wood()));
    public static final class_2248 field_9980 = register("crafting_table", new class_2248(wood()));
    public static final class_2248 field_10181 = register("furnace", new class_3865(class_4970.class_2251.method_9637()));
    public static final class_2248 field_31037 = register("light", new class_6089(class_4970.class_2251.method_9637()));

    private static class_4970.class_2251 wood() {
        return class_4970.class_2251.method_9637().method_9626(class_2498.field_11547);
    }

    private static class_2248 register(String path, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(path), block);
    }

    private class_2246() {
    }
}
