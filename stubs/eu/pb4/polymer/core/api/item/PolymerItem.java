// Stand-in for Polymer's PolymerItem: a server item that clients are shown as a vanilla one.
package eu.pb4.polymer.core.api.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import xyz.nucleoid.packettweaker.PacketContext;

public interface PolymerItem {
    class_1792 getPolymerItem(class_1799 itemStack, class_3222 player);

    /** The client stack's CustomModelData; -1 for none. */
    default int getPolymerCustomModelData(class_1799 itemStack, class_3222 player) {
        return -1;
    }

    /** A model whose number is requested for the client item; null for none. */
    default class_2960 getPolymerItemModel(class_1799 itemStack, class_3222 player) {
        return null;
    }

    default void modifyBasePolymerItemStack(class_1799 out, class_1799 stack, PacketContext context) {
    }
}
