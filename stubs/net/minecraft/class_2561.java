// Stand-in for Minecraft 1.20.4's Text (intermediary class_2561): literal and translatable text. With no
// language loaded, a translatable text reads as its key, as in the game.
package net.minecraft;

import java.util.List;

public final class class_2561 implements class_2520 {
    private final String literal;
    private final String key;
    private final List<Object> args;

    private class_2561(String literal, String key, List<Object> args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43470(String text) { return new class_2561(text, null, List.of()); }

    public static class_2561 method_43471(String key) { return new class_2561(null, key, List.of()); }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(null, key, List.of(args)); }

    public String getString() { return literal != null ? literal : key; }

    public List<Object> getArgs() { return args; }

    @Override public boolean equals(Object o) {
        return o instanceof class_2561 t && java.util.Objects.equals(t.literal, literal)
                && java.util.Objects.equals(t.key, key) && t.args.equals(args);
    }

    @Override public int hashCode() { return java.util.Objects.hash(literal, key, args); }

    @Override public String toString() { return getString(); }
}
