package com.beltevio.fabric;

import com.beltevio.fabric.virtual.SquiddyCraftingTableVirtualFabricBlock;
import com.beltevio.fabric.virtual.SquiddyFurnaceVirtualFabricBlock;

import net.minecraft.class_2392;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Landing particles for Squiddy blocks, whose vanilla block particles would show the disguise block.
 */
public final class FabricSquiddyFallLandParticles {
    private FabricSquiddyFallLandParticles() {
    }

    public static boolean isSquiddyBackedState(class_2680 state) {
        return state != null && (state.method_26204() instanceof SquiddyCraftingTableVirtualFabricBlock
                || state.method_26204() instanceof SquiddyFurnaceVirtualFabricBlock);
    }

    /**
     * For a Squiddy state, spawns item particles of its display stack with the burst's position, count,
     * deltas and speed, and returns true; otherwise spawns nothing and returns false.
     */
    public static boolean tryReplaceLivingFallBurst(class_3218 world, class_2394 particle, double x, double y, double z,
            int count, double dx, double dy, double dz, double speed, class_2680 landed) {
        if (!isSquiddyBackedState(landed)) {
            return false;
        }
        class_2392 items = new class_2392(class_2398.field_11218, FabricSquiddyDisplayStacks.squiddyBreakParticleStack(landed));
        world.method_14199(items, x, y, z, count, dx, dy, dz, speed);
        return true;
    }
}
