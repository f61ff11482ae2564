// Stand-in for Minecraft 1.20.4's BlockState (intermediary class_2680): a block with property values.
package net.minecraft;

import java.util.Map;

/**
 * Only plain air counts as air; real states also count cave and void air.
 */
public final class class_2680 extends class_2688<class_2248, class_2680> {
    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }

    @Override
    protected class_2680 withValues(Map<class_2769<?>, Comparable<?>> values) {
        return new class_2680(owner, values);
    }

    public class_2248 method_26204() { return owner; }

    public boolean method_27852(class_2248 other) { return owner == other; }

    public boolean method_26215() { return owner == class_2246.field_10124; }

    public class_2498 method_26231() { return owner.soundGroup; }

    @Override public String toString() { return class_7923.field_41175.method_10221(owner) + values.toString(); }
}
