// Stand-in for Minecraft 1.20.4's PlayerEntity (intermediary class_1657): inventory, hands, screens.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public final class_1723 field_7498;
    public class_1703 field_7512;

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
        this.field_7498 = new class_1723(inventory);
        this.field_7512 = field_7498;
    }

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    public boolean method_7337() { return abilities.field_7477; }

    @Override public float method_5751() { return 1.62F; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.method_5438(40);
    }

    /** dropItem: throws the stack into the world as an item entity. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // Ignores retainOwnership and sets no throw velocity or pickup delay, unlike Minecraft.
        class_1542 entity = new class_1542(method_37908(), method_23317(), method_33571().field_1351 - 0.3, method_23321(), stack);
        method_37908().method_8649(entity);
        return entity;
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    public void method_7353(class_2561 message, boolean overlay) {
    }
}
