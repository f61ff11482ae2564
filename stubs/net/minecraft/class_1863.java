// Stand-in for Minecraft 1.20.4's RecipeManager (intermediary class_1863): a small recipe list that a test or
// the example adds to: shapeless crafting, smelting and smithing.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1863 {
    private final Map<List<class_1792>, class_1799> crafting = new HashMap<>();
    private final Map<class_1792, class_1799> smelting = new HashMap<>();
    private final Map<List<class_1792>, class_1792> smithing = new HashMap<>();

    public void addCrafting(List<class_1792> ingredients, class_1799 result) { crafting.put(sorted(ingredients), result); }

    public void addSmelting(class_1792 input, class_1799 result) { smelting.put(input, result); }

    public void addSmithing(class_1792 template, class_1792 base, class_1792 addition, class_1792 result) {
        smithing.put(List.of(template, base, addition), result);
    }

    /** The result of the grid's items, in any order; empty when no recipe matches. */
    public class_1799 craft(class_1263 grid) {
        // Every recipe here is shapeless and matched by the exact multiset of items, one per
        // non-empty slot; Minecraft also has shaped recipes, where position matters, and loads all
        // recipes from data packs.
        List<class_1792> items = new ArrayList<>();
        for (int i = 0; i < grid.method_5439(); i++) {
            if (!grid.method_5438(i).method_7960()) {
                items.add(grid.method_5438(i).method_7909());
            }
        }
        class_1799 result = crafting.get(sorted(items));
        return result == null ? class_1799.field_8037 : result.method_7972();
    }

    public class_1799 smelt(class_1799 input) {
        class_1799 result = smelting.get(input.method_7909());
        return result == null || input.method_7960() ? class_1799.field_8037 : result.method_7972();
    }

    public class_1799 smith(class_1263 inputs) {
        class_1792 result = smithing.get(List.of(inputs.method_5438(0).method_7909(), inputs.method_5438(1).method_7909(), inputs.method_5438(2).method_7909()));
        if (result == null) {
            return class_1799.field_8037;
        }
        class_1799 out = new class_1799(result);
        out.method_7980(inputs.method_5438(1).method_7969() == null ? null : inputs.method_5438(1).method_7969().method_10553());
        return out;
    }

    private static List<class_1792> sorted(List<class_1792> items) {
        List<class_1792> copy = new ArrayList<>(items);
        copy.sort(java.util.Comparator.comparing(Object::toString));
        return copy;
    }
}
