// Stand-in for Minecraft 1.20.4's SimpleRegistry (intermediary class_2370): an ordered id-to-value map.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Only a repeated id is refused, unlike SimpleRegistry, which also refuses a repeated value; there
 * are no raw ids or freezing.
 */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration: " + id);
        }
        byId.put(id, value);
        ids.put(value, id);
    }

    @Override public T method_10223(class_2960 id) { return id == null ? null : byId.get(id); }

    @Override public class_2960 method_10221(T value) { return ids.get(value); }

    @Override public Optional<T> method_17966(class_2960 id) { return Optional.ofNullable(method_10223(id)); }

    @Override
    public class_6880<T> method_47983(T value) {
        class_2960 id = ids.get(value);
        return new class_6880.Entry<>(value, id == null ? Optional.empty() : Optional.of(class_5321.method_29179(key, id)));
    }

    @Override public Iterator<T> iterator() { return byId.values().iterator(); }
}
