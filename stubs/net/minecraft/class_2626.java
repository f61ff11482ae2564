// Stand-in for Minecraft 1.20.4's BlockUpdateS2CPacket (intermediary class_2626): a Polymer block is
// written as the state clients are shown.
package net.minecraft;

import eu.pb4.polymer.core.api.block.PolymerBlock;

public record class_2626(class_2338 pos, class_2680 state) implements class_2596 {
    @Override
    public void method_11052(class_2540 buf) {
        buf.write(pos).write(state.method_26204() instanceof PolymerBlock pb ? pb.getPolymerBlockState(state) : state);
    }
}
