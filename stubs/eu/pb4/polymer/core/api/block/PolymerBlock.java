// Stand-in for Polymer's PolymerBlock: a server block that clients are shown as a vanilla one.
package eu.pb4.polymer.core.api.block;

import net.minecraft.class_2248;
import net.minecraft.class_2680;

public interface PolymerBlock {
    class_2248 getPolymerBlock(class_2680 state);

    default class_2680 getPolymerBlockState(class_2680 state) {
        return getPolymerBlock(state).method_9564();
    }
}
