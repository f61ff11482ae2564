// Stand-in for Minecraft 1.20.4's AbstractBlock (intermediary class_4970) and its Settings (class_2251).
package net.minecraft;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    /** createCodec: the codec of a block made from its settings alone. */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>() {
        };
    }

    public static class class_2251 {
        class_2498 soundGroup = class_2498.field_11544;

        /** create */
        public static class_2251 method_9637() { return new class_2251(); }

        /** copy: the settings of another block. */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251();
            s.soundGroup = ((class_2248) block).soundGroup;
            return s;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }
    }
}
