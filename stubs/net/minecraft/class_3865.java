// Stand-in for Minecraft 1.20.4's FurnaceBlock (intermediary class_3865): the vanilla furnace.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_3865 extends class_2363 {
    public class_3865(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override protected MapCodec<? extends class_2363> method_53969() { return method_54094(class_3865::new); }

    /**
     * No block entity, unlike Minecraft's furnace.
     */
    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }

    /**
     * Opens nothing.
     */
    @Override protected void method_17025(class_1937 world, class_2338 pos, class_1657 player) {
    }
}
