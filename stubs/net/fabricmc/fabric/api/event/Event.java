// Stand-in for Fabric API's Event: listeners in registration order, reached through an invoker built over them.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class Event<T> {
    private final Function<T[], T> invokerFactory;
    private T[] listeners;

    private Event(T[] listeners, Function<T[], T> invokerFactory) {
        this.listeners = listeners;
        this.invokerFactory = invokerFactory;
    }

    @SuppressWarnings("unchecked")
    public static <T> Event<T> create(Class<T> type, Function<T[], T> invokerFactory) {
        return new Event<>((T[]) Array.newInstance(type, 0), invokerFactory);
    }

    public T invoker() {
        // Builds a new invoker on every call, where Fabric's keeps one and rebuilds it on
        // register.
        return invokerFactory.apply(listeners);
    }

    public synchronized void register(T listener) {
        T[] more = Arrays.copyOf(listeners, listeners.length + 1);
        more[listeners.length] = listener;
        listeners = more;
    }
}
