// Stand-in for Minecraft 1.20.4's Text (intermediary class_2561): literal and translatable text, made as
// class_5250. With no language loaded, a translatable text reads as its key, as in the game.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /** literal */
    static class_5250 method_43470(String text) { return new class_5250(text, null, List.of()); }

    /** translatable */
    static class_5250 method_43471(String key) { return new class_5250(null, key, List.of()); }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, List.of(args)); }

    String getString();
}
