// Stand-in for Polymer's PolymerItemUtils: turns a server stack into the stack a client receives.
package eu.pb4.polymer.core.api.item;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import xyz.nucleoid.packettweaker.PacketContext;

public final class PolymerItemUtils {
    private PolymerItemUtils() {
    }

    /**
     * A Polymer item's stack becomes its client item with the same count and tag, its model number (or the
     * number requested for its item model) and its server-side name; other stacks pass unchanged.
     */
    public static class_1799 getPolymerItemStack(class_1799 stack, class_3222 player) {
        if (!(stack.method_7909() instanceof PolymerItem item)) {
            return stack;
        }
        class_1792 clientItem = item.getPolymerItem(stack, player);
        class_1799 out = new class_1799(clientItem, stack.method_7947());
        out.method_7980(stack.method_7969() == null ? null : stack.method_7969().method_10553());
        int cmd = item.getPolymerCustomModelData(stack, player);
        class_2960 model = item.getPolymerItemModel(stack, player);
        if (cmd == -1 && model != null) {
            cmd = PolymerResourcePackUtils.requestModel(clientItem, model).value();
        }
        if (cmd != -1) {
            out.method_7948().method_10569("CustomModelData", cmd);
        }
        out.method_7977(stack.method_7964());
        item.modifyBasePolymerItemStack(out, stack, PacketContext.get());
        return out;
    }
}
