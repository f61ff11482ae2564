// Stand-in for Minecraft 1.20.4's BlockSoundGroup (intermediary class_2498).
package net.minecraft;

/**
 * Keeps only break and place sounds; the real group also has step, hit and fall.
 */
public class class_2498 {
    public static final class_2498 field_11547 = new class_2498(1.0F, 1.0F, class_3417.WOOD_BREAK, class_3417.WOOD_PLACE);
    public static final class_2498 field_11544 = new class_2498(1.0F, 1.0F, class_3417.STONE_BREAK, class_3417.STONE_PLACE);

    private final float volume;
    private final float pitch;
    private final class_3414 breakSound;
    private final class_3414 placeSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.placeSound = placeSound;
    }

    public float method_10597() { return volume; }

    public float method_10599() { return pitch; }

    public class_3414 method_10595() { return breakSound; }

    public class_3414 method_10598() { return placeSound; }
}
