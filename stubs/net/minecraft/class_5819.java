// Stand-in for Minecraft 1.20.4's Random (intermediary class_5819).
package net.minecraft;

public class class_5819 {
    private final java.util.Random random = new java.util.Random();

    public double method_43058() { return random.nextDouble(); }

    public long method_43055() { return random.nextLong(); }
}
