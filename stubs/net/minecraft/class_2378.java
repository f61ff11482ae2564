// Stand-in for Minecraft 1.20.4's Registry (intermediary class_2378): ids to values, in the order they were
// registered. The registries themselves are class_2370 and class_2348.
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    /** register: adds the value under the id, refusing a second value for one id. */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }

    /** get */
    T method_10223(class_2960 id);

    /** getId */
    class_2960 method_10221(T value);

    /** getOrEmpty */
    Optional<T> method_17966(class_2960 id);

    /** getEntry: the value with its key when registered. */
    class_6880<T> method_47983(T value);
}
