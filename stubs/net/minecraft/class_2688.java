// Stand-in for Minecraft 1.20.4's State (intermediary class_2688): an owner with property values, equal by value.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * method_11657 adds a missing property instead of throwing as the real State does, and states are
 * fresh objects equal by value, not shared instances.
 */
public abstract class class_2688<O, S> {
    protected final O owner;
    protected final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    /** The state of the same owner with these values. */
    protected abstract S withValues(Map<class_2769<?>, Comparable<?>> values);

    /** contains */
    public boolean method_28498(class_2769<?> property) { return values.containsKey(property); }

    /** get */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        }
        return (T) values.get(property);
    }

    /** with */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Map<class_2769<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return withValues(copy);
    }

    @Override public boolean equals(Object o) { return o instanceof class_2688<?, ?> s && s.owner == owner && s.values.equals(values); }

    @Override public int hashCode() { return System.identityHashCode(owner) * 31 + values.hashCode(); }
}
