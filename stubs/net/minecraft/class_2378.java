// Stand-in for Minecraft 1.20.4's Registry (intermediary class_2378): an ordered id-to-value map with an
// optional default entry, as the item and block registries have.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
    private final class_5321<class_2378<T>> key;
    private final class_2960 defaultId;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();

    public class_2378(class_5321<class_2378<T>> key, class_2960 defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    /** register: adds the value under the id, refusing a second value for one id. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /** get: the value, else the default entry's value (null for a registry with no default). */
    public T method_10223(class_2960 id) {
        T v = id == null ? null : byId.get(id);
        return v != null || defaultId == null ? v : byId.get(defaultId);
    }

    /** getId: the value's id, else the default id. */
    public class_2960 method_10221(T value) {
        class_2960 id = ids.get(value);
        return id != null ? id : defaultId;
    }

    public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(byId.get(id)); }

    /** getEntry: the value with its key when registered. */
    public class_6880<T> method_47983(T value) {
        class_2960 id = ids.get(value);
        return new class_6880<>(value, id == null ? Optional.empty() : Optional.of(class_5321.method_29179(key, id)));
    }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
