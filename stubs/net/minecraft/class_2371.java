// Stand-in for Minecraft 1.20.4's DefaultedList (intermediary class_2371): a list, as a screen handler's slots.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate = new ArrayList<>();

    /** of: an empty list that grows. */
    public static <E> class_2371<E> method_10211() { return new class_2371<>(); }

    @Override public E get(int index) { return delegate.get(index); }

    @Override public int size() { return delegate.size(); }

    @Override public void add(int index, E element) { delegate.add(index, element); }
}
