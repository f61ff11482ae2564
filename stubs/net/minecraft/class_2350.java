// Stand-in for Minecraft 1.20.4's Direction (intermediary class_2350) and its Axis (class_2351).
package net.minecraft;

/**
 * A zero vector gives down from method_10142 here, as 0 beats the starting -MAX_VALUE, while the
 * real Direction returns north.
 */
public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    private final String name;
    private final int x;
    private final int y;
    private final int z;

    class_2350(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String method_10151() { return name; }

    public int method_10148() { return x; }

    public int method_10164() { return y; }

    public int method_10165() { return z; }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    public class_2351 method_10166() { return x != 0 ? class_2351.field_11048 : y != 0 ? class_2351.field_11052 : class_2351.field_11051; }

    /** getFacing: the direction closest to the vector. */
    public static class_2350 method_10142(double x, double y, double z) {
        class_2350 best = field_11043;
        double bestDot = -Double.MAX_VALUE;
        for (class_2350 d : values()) {
            double dot = x * d.x + y * d.y + z * d.z;
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public enum class_2351 {
        field_11048, field_11052, field_11051
    }
}
