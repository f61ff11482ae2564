// Stand-in for Minecraft 1.20.4's NbtCompound (intermediary class_2487): named tag values kept as Java
// values (Integer, Byte for booleans, String, nested compounds), with NBT's type numbers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Unlike the real NbtCompound, values are plain Java objects, so method_10566 returns a replaced
 * int, byte or string as null, method_10573 knows only types 1, 3, 8, 10 and 99, and toString is
 * not SNBT.
 */
public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) { entries.put(key, value); }

    public void method_10556(String key, boolean value) { entries.put(key, (byte) (value ? 1 : 0)); }

    public void method_10582(String key, String value) { entries.put(key, value); }

    /** put */
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value) instanceof class_2520 e ? e : null; }

    public class_2520 method_10580(String key) { return entries.get(key) instanceof class_2520 e ? e : null; }

    public int method_10550(String key) { return entries.get(key) instanceof Number n ? n.intValue() : 0; }

    public boolean method_10577(String key) { return method_10550(key) != 0; }

    public String method_10558(String key) { return entries.get(key) instanceof String s ? s : ""; }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** contains(key, type): 1 byte, 3 int, 8 string, 10 compound, 99 any number. */
    public boolean method_10573(String key, int type) {
        Object v = entries.get(key);
        int t = v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof String ? 8 : v instanceof class_2487 ? 10 : 0;
        return t != 0 && (t == type || (type == 99 && v instanceof Number));
    }

    public void method_10551(String key) { entries.remove(key); }

    public Set<String> method_10541() { return entries.keySet(); }

    public boolean method_33133() { return entries.isEmpty(); }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v instanceof class_2487 c ? c.method_10553() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }

    @Override public int hashCode() { return entries.hashCode(); }

    @Override public String toString() { return entries.toString(); }
}
