package com.beltevio.fabric;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;

/**
 * Copies sword durability, enchantments and name data from a vanilla sword
 * onto a Squiddy sword stack.
 */
public final class SquiddySwordCraftHelper {
    private SquiddySwordCraftHelper() {
    }

    /**
     * Copies damage, enchantments, the display compound (or custom name) and the RepairCost,
     * Unbreakable and HideFlags tags from {@code sword} onto {@code squiddy}.
     */
    public static void copySwordTraitsOnto(class_1799 sword, class_1799 squiddy) {
        // Damage is copied first, so durability carries over even when the sword has no NBT.
        squiddy.method_7974(sword.method_7919());

        Map<class_1887, Integer> ench = class_1890.method_8222(sword);
        // An empty map leaves the Squiddy stack's enchantments as they are.
        if (!ench.isEmpty()) {
            class_1890.method_8214(ench, squiddy);
        }

        class_2487 from = sword.method_7969();
        if (from == null) {
            return;
        }
        // 10 = compound tag type
        if (from.method_10573("display", 10)) {
            // The display compound is copied, not shared, and replaces any on the target. The
            // custom name is used only when the sword has no display compound.
            squiddy.method_7948().method_10566("display", from.method_10562("display").method_10553());
        } else if (sword.method_7938()) {
            squiddy.method_7977(sword.method_7964());
        }

        class_2487 to = squiddy.method_7948();
        // Each tag is copied only if present. Tags the sword lacks are left untouched on the
        // target.
        if (from.method_10545("RepairCost")) {
            to.method_10569("RepairCost", from.method_10550("RepairCost"));
        }
        if (from.method_10545("Unbreakable")) {
            to.method_10556("Unbreakable", from.method_10577("Unbreakable"));
        }
        if (from.method_10545("HideFlags")) {
            to.method_10569("HideFlags", from.method_10550("HideFlags"));
        }
    }
}
