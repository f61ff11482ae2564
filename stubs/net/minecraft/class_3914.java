// Stand-in for Minecraft 1.20.4's ScreenHandlerContext (intermediary class_3914): a world and position.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/**
 * Unlike the game's interface, this one lacks the Optional-returning get; the default-value get
 * and run still behave alike.
 */
public interface class_3914 {
    class_3914 field_17304 = new class_3914() {
        @Override public <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) { return defaultValue; }
    };

    <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue);

    default void method_17393(BiConsumer<class_1937, class_2338> function) {
        method_17396((world, pos) -> {
            function.accept(world, pos);
            return null;
        }, null);
    }

    static class_3914 method_17392(class_1937 world, class_2338 pos) {
        return new class_3914() {
            @Override public <T> T method_17396(BiFunction<class_1937, class_2338, T> getter, T defaultValue) {
                T v = getter.apply(world, pos);
                return v != null ? v : defaultValue;
            }
        };
    }
}
