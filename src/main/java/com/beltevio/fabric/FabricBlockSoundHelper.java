/*
 * Plays block place and break sounds at block centres and tracks server place sounds per thread.
 * runAllowingServerPlaceSound raises a thread-local flag for the length of a task.
 * noteServerPlaceSoundEmitted counts only while that flag is up, and resetServerPlaceSoundCount
 * and getServerPlaceSoundCount bracket a measurement. Both values are ThreadLocal, so a flag or
 * count set on one thread is never seen by another.
 */
package com.beltevio.fabric;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;

/**
 * Shared world sound helpers.
 */
public final class FabricBlockSoundHelper {
    private FabricBlockSoundHelper() {
    }

    // Whether server-side place sounds are currently allowed on this thread.
    private static final ThreadLocal<Boolean> ALLOW_SERVER_PLACE_SOUND =
            ThreadLocal.withInitial(() -> Boolean.FALSE);

    // Counts place sounds emitted while server place sounds are allowed.
    private static final ThreadLocal<Integer> SERVER_PLACE_SOUND_COUNT =
            ThreadLocal.withInitial(() -> 0);

    public static boolean isAllowingServerPlaceSound() {
        return Boolean.TRUE.equals(ALLOW_SERVER_PLACE_SOUND.get());
    }

    public static void runAllowingServerPlaceSound(Runnable r) {
        if (r == null) {
            return;
        }
        // The previous value is restored rather than cleared, so a nested call leaves the outer
        // scope's flag raised when it returns.
        boolean prev = Boolean.TRUE.equals(ALLOW_SERVER_PLACE_SOUND.get());
        ALLOW_SERVER_PLACE_SOUND.set(true);
        try {
            r.run();
        } finally {
            // This also runs when the task throws, so a failing task cannot leave the flag on for
            // later work on this thread.
            ALLOW_SERVER_PLACE_SOUND.set(prev);
        }
    }

    public static void resetServerPlaceSoundCount() {
        // Nothing here resets the count automatically, so callers reset it before the measured
        // action and read getServerPlaceSoundCount after it.
        SERVER_PLACE_SOUND_COUNT.set(0);
    }

    public static void noteServerPlaceSoundEmitted() {
        if (!isAllowingServerPlaceSound()) {
            return;
        }
        Integer v = SERVER_PLACE_SOUND_COUNT.get();
        if (v == null) {
            v = 0;
        }
        SERVER_PLACE_SOUND_COUNT.set(v + 1);
    }

    public static int getServerPlaceSoundCount() {
        Integer v = SERVER_PLACE_SOUND_COUNT.get();
        return v != null ? v : 0;
    }

    public static void tryPlayDelegatedPlaceSoundIfVanillaSkipped(
            class_3218 world,
            class_2338 placedBlockPos,
            class_1799 stackBeforeInteract,
            class_2680 blockStateAtPlacedCellBeforeInteract) {
        tryPlayDelegatedPlaceSoundIfVanillaSkipped(world, placedBlockPos, stackBeforeInteract, blockStateAtPlacedCellBeforeInteract, false);
    }

    public static void tryPlayDelegatedPlaceSoundIfVanillaSkipped(
            class_3218 world,
            class_2338 placedBlockPos,
            class_1799 stackBeforeInteract,
            class_2680 blockStateAtPlacedCellBeforeInteract,
            boolean allowBlockItems) {

        if (world == null || placedBlockPos == null || stackBeforeInteract == null || blockStateAtPlacedCellBeforeInteract == null) {
            return;
        }

        // Block items are skipped unless the caller allows them.
        if (!allowBlockItems && stackBeforeInteract.method_7909() instanceof class_1747) {
            return;
        }

        class_2680 after = world.method_8320(placedBlockPos);
        // The current state is compared with the one captured before the interaction. An unchanged
        // cell means nothing was placed there, so no sound plays.
        if (after.equals(blockStateAtPlacedCellBeforeInteract)) {
            return;
        }

        // Play the place sound of the state now in the placed cell.
        class_2498 sg = after.method_26231();
        // Each coordinate gets +0.5 so the sound comes from the block's centre: position (10, 64,
        // -3) plays at (10.5, 64.5, -2.5). The null first argument excludes no player from hearing
        // it.
        world.method_43128(
                null,
                placedBlockPos.method_10263() + 0.5,
                placedBlockPos.method_10264() + 0.5,
                placedBlockPos.method_10260() + 0.5,
                sg.method_10598(),
                class_3419.field_15245,
                sg.method_10597(),
                sg.method_10599()
        );
    }

    /**
     * Unlike the place helper, this does no null checks, so world, pos and brokenState must be
     * non-null. It takes the sound group from the passed state instead of reading the world.
     */
    public static void playBlockBreakSound(class_3218 world, class_2338 pos, class_2680 brokenState) {
        class_2498 sg = brokenState.method_26231();
        world.method_43128(
                null,
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.5,
                pos.method_10260() + 0.5,
                sg.method_10595(),
                class_3419.field_15245,
                sg.method_10597(),
                sg.method_10599()
        );
    }
}
