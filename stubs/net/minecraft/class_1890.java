// Stand-in for Minecraft 1.20.4's EnchantmentHelper (intermediary class_1890): enchantments kept in the
// stack's "Enchantments" tag as enchantment id to level.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1890 {
    private class_1890() {
    }

    /** get */
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        Map<class_1887, Integer> out = new LinkedHashMap<>();
        class_2487 nbt = stack.method_7969();
        if (nbt != null && nbt.method_10573("Enchantments", 10)) {
            class_2487 list = nbt.method_10562("Enchantments");
            for (String id : list.method_10541()) {
                class_1887 e = class_7923.field_41176.method_10223(new class_2960(id));
                if (e != null) {
                    out.put(e, list.method_10550(id));
                }
            }
        }
        return out;
    }

    /** set: replaces the stack's enchantments. */
    public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
        class_2487 list = new class_2487();
        enchantments.forEach((e, lvl) -> list.method_10569(class_7923.field_41176.method_10221(e).toString(), lvl));
        stack.method_7948().method_10566("Enchantments", list);
    }
}
