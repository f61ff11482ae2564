package com.beltevio.fabric;

import net.minecraft.class_1268;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/**
 * Block interactions at the paint tablet that the game does not see as block interactions.
 */
public final class FabricBlockInteractionListener {
    /** Radius of the square brush one use of a dye dabs on the map: 1, so 3x3 pixels. */
    private static final int DYE_BRUSH_RADIUS = 1;

    private FabricBlockInteractionListener() {
    }

    /**
     * Runs the vanilla interaction with the held stack, plays the place sound when the game emitted none,
     * then, for a dye on a paint tablet, paints the hit face's map at the hit point in the dye's map colour.
     */
    public static void delegatePaintPlankInteractThenDraw(class_3222 player, class_1937 world, class_1268 hand,
            class_3965 hit, class_2338 placedPos, boolean allowBlockItems) {
        if (!(world instanceof class_3218 sw)) {
            return;
        }
        class_1799 stack = player.method_5998(hand);
        class_1799 stackBefore = stack.method_7972();
        class_2680 placedStateBefore = sw.method_8320(placedPos);
        FabricBlockSoundHelper.resetServerPlaceSoundCount();
        FabricBlockSoundHelper.runAllowingServerPlaceSound(
                () -> player.field_13974.method_14262(player, sw, stack, hand, hit));
        if (FabricBlockSoundHelper.getServerPlaceSoundCount() == 0) {
            FabricBlockSoundHelper.tryPlayDelegatedPlaceSoundIfVanillaSkipped(sw, placedPos, stackBefore, placedStateBefore, allowBlockItems);
        }

        if (stackBefore.method_7909() instanceof class_1769 dye
                && sw.method_8321(hit.method_17777()) instanceof PaintTabletBlockEntity tablet) {
            int[] pixel = mapPixel(hit.method_17780(), hit.method_17784(), hit.method_17777());
            // Map colour bytes are colour id * 4 + shade; shade 2 is the colour at full brightness.
            byte color = (byte) (dye.method_7802().method_7794().field_16021 * 4 + 2);
            tablet.drawPixel(sw, hit.method_17780(), pixel[0], pixel[1], DYE_BRUSH_RADIUS, color);
        }
    }

    /**
     * The map pixel under a point on a face, as seen by someone looking at that face: x grows to their right
     * and y downwards (for the top face, x with east and y with south; for the bottom face, x with east and y
     * with north).
     */
    static int[] mapPixel(class_2350 face, class_243 pos, class_2338 block) {
        double fx = pos.field_1352 - block.method_10263();
        double fy = pos.field_1351 - block.method_10264();
        double fz = pos.field_1350 - block.method_10260();
        double u;
        double v = 1.0 - fy;
        switch (face) {
            case field_11043 -> u = 1.0 - fx;
            case field_11035 -> u = fx;
            case field_11034 -> u = 1.0 - fz;
            case field_11039 -> u = fz;
            case field_11033 -> {
                u = fx;
                v = 1.0 - fz;
            }
            default -> {
                u = fx;
                v = fz;
            }
        }
        return new int[]{toPixel(u), toPixel(v)};
    }

    private static int toPixel(double f) {
        return Math.max(0, Math.min(127, (int) Math.floor(f * 128.0)));
    }
}
