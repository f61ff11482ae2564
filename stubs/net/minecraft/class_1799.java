// Stand-in for Minecraft 1.20.4's ItemStack (intermediary class_1799): an item, a count and an NBT tag.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public boolean method_31574(class_1792 other) { return method_7909() == other; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int count) { this.count = count; }

    public void method_7934(int amount) { count -= amount; }

    public void method_7933(int amount) { count += amount; }

    public int method_7914() { return method_7909().method_7882(); }

    public class_1799 method_7971(int amount) {
        class_1799 split = method_7972();
        split.count = Math.min(amount, count);
        count -= split.count;
        return split;
    }

    public class_2487 method_7969() { return nbt; }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public void method_7980(class_2487 nbt) { this.nbt = nbt; }

    public int method_7919() { return nbt == null ? 0 : nbt.method_10550("Damage"); }

    public void method_7974(int damage) { method_7948().method_10569("Damage", Math.max(0, damage)); }

    public boolean method_7938() { return nbt != null && nbt.method_10562("display").method_10545("Name"); }

    /** getName: the custom name in display.Name, else the item's name for this stack. */
    public class_2561 method_7964() {
        if (method_7938() && nbt.method_10562("display").method_10580("Name") instanceof class_2561 name) {
            return name;
        }
        return method_7909().method_7864(this);
    }

    /**
     * Stores the text object itself under display.Name; Minecraft stores it as a JSON string,
     * removes the name when given null, and parses it back in getName.
     */
    public class_1799 method_7977(class_2561 name) {
        class_2487 display = method_7948().method_10562("display");
        display.method_10566("Name", (class_2520) name);
        nbt.method_10566("display", display);
        return this;
    }

    public class_1799 method_7972() {
        // Copies even an empty stack here; Minecraft's copy returns the shared empty stack for any
        // empty one.
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    /** canCombine: the same item and the same tag. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && java.util.Objects.equals(a.nbt, b.nbt);
    }

    @Override public String toString() { return method_7947() + " " + method_7909() + (nbt == null ? "" : " " + nbt); }
}
