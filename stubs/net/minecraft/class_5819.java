// Stand-in for Minecraft 1.20.4's Random (intermediary class_5819).
package net.minecraft;

public interface class_5819 {
    /** create */
    static class_5819 method_43047() {
        // Wraps java.util.Random, not the game's generator.
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override public double method_43058() { return random.nextDouble(); }

            @Override public long method_43055() { return random.nextLong(); }
        };
    }

    double method_43058();

    long method_43055();
}
