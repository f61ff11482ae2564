// Stand-in for Minecraft 1.20.4's MutableText (intermediary class_5250): a literal, or a translation key with
// its arguments. It is kept in item NBT as it is.
package net.minecraft;

import java.util.List;
import java.util.Objects;

public final class class_5250 implements class_2561, class_2520 {
    private final String literal;
    private final String key;
    private final List<Object> args;

    class_5250(String literal, String key, List<Object> args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override public String getString() { return literal != null ? literal : key; }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(t.literal, literal) && Objects.equals(t.key, key) && t.args.equals(args);
    }

    @Override public int hashCode() { return Objects.hash(literal, key, args); }

    /** The text with its arguments. */
    @Override public String toString() { return args.isEmpty() ? getString() : getString() + args; }
}
