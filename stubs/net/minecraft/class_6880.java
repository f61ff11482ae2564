// Stand-in for Minecraft 1.20.4's RegistryEntry (intermediary class_6880): a value and, when registered, its key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(T comp_349, Optional<class_5321<T>> method_40230) {
}
