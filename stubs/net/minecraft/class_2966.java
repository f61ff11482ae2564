// Stand-in for Minecraft 1.20.4's Bootstrap (intermediary class_2966): fills the registries with the
// stand-in's vanilla content before anything looks it up.
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    private class_2966() {
    }

    /** initialize */
    public static synchronized void method_12851() {
        if (initialized) {
            return;
        }
        initialized = true;
        class_1802.field_8162.getClass();
        class_1893.field_9118.getClass();
    }
}
