package com.beltevio.fabric;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * A message the first time a player crafts a Squiddy item of a kind. It is remembered as a command tag of
 * the player, which is saved with the player.
 */
public final class FabricSquiddyCraftIntro {
    private FabricSquiddyCraftIntro() {
    }

    public static void tryNotifyFirstCraft(class_3222 player, class_1799 stack) {
        String kind = kind(stack.method_7909());
        if (kind == null) {
            return;
        }
        // addCommandTag is false when the tag was already there.
        if (player.method_5780("squidserversitems.intro." + kind)) {
            player.method_7353(class_2561.method_43471("squidserversitems.intro." + kind), false);
        }
    }

    private static String kind(class_1792 item) {
        if (item instanceof SquiddySwordPolymerItem) {
            return "sword";
        }
        if (item instanceof SquiddyAxePolymerItem) {
            return "axe";
        }
        if (item instanceof SquiddyPickaxePolymerItem) {
            return "pickaxe";
        }
        if (item instanceof SquiddyCraftingTablePolymerBlockItem) {
            return "crafting_table";
        }
        return item instanceof SquiddyFurnacePolymerBlockItem ? "furnace" : null;
    }
}
