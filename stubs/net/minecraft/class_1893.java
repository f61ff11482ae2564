// Stand-in for Minecraft 1.20.4's Enchantments (intermediary class_1893): the two the tests use.
package net.minecraft;

public final class class_1893 {
    public static final class_1887 field_9118 = register("sharpness", new class_1887(5));
    public static final class_1887 field_9119 = register("unbreaking", new class_1887(3));

    private static class_1887 register(String path, class_1887 e) {
        return class_2378.method_10230(class_7923.field_41176, new class_2960(path), e);
    }

    private class_1893() {
    }
}
