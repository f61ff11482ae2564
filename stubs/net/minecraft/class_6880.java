// Stand-in for Minecraft 1.20.4's RegistryEntry (intermediary class_6880): a value and, when registered, its key.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** getKey */
    Optional<class_5321<T>> method_40230();

    record Entry<T>(T comp_349, Optional<class_5321<T>> method_40230) implements class_6880<T> {
    }
}
