// Stand-in for Minecraft 1.20.4's PacketByteBuf (intermediary class_2540): keeps the values written, in
// order. An item stack is written as the stack a client receives (Polymer's hook on this write).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import eu.pb4.polymer.core.api.item.PolymerItemUtils;

import xyz.nucleoid.packettweaker.PacketContext;

public class class_2540 {
    public final List<Object> values = new ArrayList<>();

    public class_2540 write(Object value) {
        values.add(value);
        return this;
    }

    /** writeItemStack */
    public class_2540 method_10793(class_1799 stack) {
        return write(PolymerItemUtils.getPolymerItemStack(stack, PacketContext.get().getPlayer()));
    }
}
