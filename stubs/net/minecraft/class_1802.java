// Stand-in for Minecraft 1.20.4's Items (intermediary class_1802): the vanilla items the mod, its tests and
// the example use, registered under their vanilla ids. Fields only for the ones code names directly.
package net.minecraft;

public final class class_1802 {
    /**
     * Air is an ordinary block item here; Minecraft registers it with a dedicated air block item
     * class.
     */
    public static final class_1792 field_8162 = register("air", new class_1747(class_2246.field_10124, new class_1792.class_1793()));
    public static final class_1792 field_8465 = register("crafting_table", new class_1747(class_2246.field_9980, new class_1792.class_1793()));
    public static final class_1792 field_8732 = register("furnace", new class_1747(class_2246.field_10181, new class_1792.class_1793()));
    public static final class_1792 field_8118 = register("oak_planks", new class_1747(class_2246.field_10161, new class_1792.class_1793()));
    public static final class_1792 field_20391 = register("stone", new class_1747(class_2246.field_10340, new class_1792.class_1793()));
    public static final class_1792 field_8204 = register("filled_map", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8407 = register("paper", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8600 = register("stick", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_33400 = register("raw_iron", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_41946 = register("netherite_upgrade_smithing_template", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8802;

    static {
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        class_1834[] materials = class_1834.values();
        class_1792 diamondSword = null;
        for (int i = 0; i < tiers.length; i++) {
            // All tiers share one set of attack arguments, which these stub tools ignore anyway,
            // and none is fireproof; Minecraft tunes axe damage and speed per tier and makes the
            // netherite tools fireproof.
            class_1792 sword = register(tiers[i] + "_sword", new class_1829(materials[i], 3, -2.4F, new class_1792.class_1793()));
            register(tiers[i] + "_axe", new class_1743(materials[i], 6F, -3.1F, new class_1792.class_1793()));
            register(tiers[i] + "_pickaxe", new class_1810(materials[i], 1, -2.8F, new class_1792.class_1793()));
            if (tiers[i].equals("diamond")) {
                diamondSword = sword;
            }
        }
        field_8802 = diamondSword;
        for (class_1767 color : class_1767.values()) {
            register(color.method_7792() + "_dye", new class_1769(color, new class_1792.class_1793()));
        }
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(path), item);
    }

    private class_1802() {
    }
}
