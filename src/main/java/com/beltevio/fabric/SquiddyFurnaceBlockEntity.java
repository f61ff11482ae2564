/*
 * Smelting furnace block entity that reuses the vanilla furnace tick, screen and title, and adds
 * server-side lit effects. While the block state is lit, serverTick keeps one level-13 light block
 * in an air cell beside the furnace and emits particles every fourth game tick. When the state is
 * unlit, it removes that light. The neighbour offset is saved to NBT so the light can be found
 * after a reload. Removing the block entity sweeps all six neighbours for such lights.
 */
package com.beltevio.fabric;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3858;
import net.minecraft.class_3956;
import net.minecraft.class_6089;

public final class SquiddyFurnaceBlockEntity extends class_2609 {

    /**
     * Search order is up, down, +x, -x, +z, -z, and the first air cell wins.
     */
    private static final int[][] AUX_LIGHT_OFFSETS = {
            {0, 1, 0}, {0, -1, 0}, {1, 0, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}
    };
    /**
     * The removal sweep only clears light blocks at exactly this level.
     */
    private static final int AUX_LIGHT_LEVEL = 13;

    /**
     * Valid only while hasAuxLight is true. The offset is relative to the furnace and reset to
     * zero when cleared.
     */
    private boolean hasAuxLight = false;
    private int auxDx = 0;
    private int auxDy = 0;
    private int auxDz = 0;
    /**
     * This flag is not written to NBT, so it guards once per instance.
     */
    private boolean didPostLoadPulse = false;

    public SquiddyFurnaceBlockEntity(class_2338 pos, class_2680 state) {
        super(FabricPolymerBlocks.SQUIDDY_FURNACE_BLOCK_ENTITY_TYPE, pos, state, class_3956.field_17546);
    }

    @Override
    public void method_31662(class_1937 world) {
        super.method_31662(world);
        // The flag is set only after the server-world checks pass, so a client-world call does not
        // use up the pulse.
        if (this.didPostLoadPulse) {
            return;
        }
        if (!(world instanceof class_3218 sw)) {
            return;
        }
        if (sw.method_8608()) {
            return;
        }
        if (sw.method_8503() == null) {
            return;
        }
        this.didPostLoadPulse = true;
        // The position is handed over as an immutable copy.
        DeferredChunkAttachments.deferPostLoadLightListenerPulse(sw, this.field_11867.method_10062());
    }

    protected class_2561 method_17823() {
        // Uses the vanilla furnace translation key, so the screen title matches a normal furnace.
        return class_2561.method_43471("container.furnace");
    }

    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        // The vanilla furnace screen handler is backed by this inventory and property delegate, so
        // the progress bars sync as they do for a vanilla furnace.
        return new class_3858(syncId, playerInventory, this, this.field_17374);
    }

    @Override
    public void method_11012() {
        // On server worlds, lights are swept before the superclass marks the entity removed.
        if (this.field_11863 != null && !this.field_11863.method_8608() && this.field_11863 instanceof class_3218 sw) {
            sweepPlacedAuxLightsAround(sw, this.method_11016());
        }
        super.method_11012();
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, SquiddyFurnaceBlockEntity blockEntity) {
        // tickLitEffects receives the passed-in state, not a state the vanilla tick writes this
        // tick. A lit change therefore shows in the effects one tick later.
        class_2609.method_31651(world, pos, state, blockEntity);
        if (world instanceof class_3218 sw) {
            blockEntity.tickLitEffects(sw, pos, state);
        }
    }

    private void tickLitEffects(class_3218 world, class_2338 pos, class_2680 state) {
        boolean lit = state.method_11654(class_2741.field_12548);
        if (lit) {
            ensureAuxLight(world, pos);
            spawnFurnaceParticles(world, pos, state);
        } else {
            removeAuxLightIfPresent(world, pos);
        }
    }

    private void spawnFurnaceParticles(class_3218 world, class_2338 pos, class_2680 state) {
        // Runs only on multiples of 4: time 8 gives 8 & 3 = 0 and spawns, while time 9 gives 1 and
        // returns.
        if ((world.method_8510() & 3L) != 0L) {
            return;
        }
        class_2350 facing = state.method_11654(class_2741.field_12481);
        double x = pos.method_10263() + 0.5D;
        double y = pos.method_10264();
        double z = pos.method_10260() + 0.5D;

        // Particles sit 0.52 from the centre along the facing, just past the front face. They are
        // shifted sideways by a random [-0.3, 0.3) and raised by up to 6/16 of a block.
        double off = 0.52D;
        double side = world.field_9229.method_43058() * 0.6D - 0.3D;

        double px = x + facing.method_10148() * off;
        double pz = z + facing.method_10165() * off;
        double py = y + world.field_9229.method_43058() * 6.0D / 16.0D;

        // The shift runs across the front. For example, facing +x gives px = x + 0.52 and pz = z +
        // side.
        if (facing.method_10166() == class_2350.class_2351.field_11048) {
            pz = pz + side;
        } else {
            px = px + side;
        }

        world.method_14199(class_2398.field_11251, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        world.method_14199(class_2398.field_11240, px, py, pz, 1, 0.0D, 0.0D, 0.0D, 0.0D);
    }

    private void ensureAuxLight(class_3218 world, class_2338 pos) {
        // A remembered light that is still a light block is kept. Otherwise the record is dropped
        // and a new cell is searched.
        if (this.hasAuxLight) {
            class_2338 lp = pos.method_10069(this.auxDx, this.auxDy, this.auxDz);
            if (world.method_8320(lp).method_27852(class_2246.field_31037)) {
                return;
            }
            this.hasAuxLight = false;
        }
        for (int[] o : AUX_LIGHT_OFFSETS) {
            class_2338 lp = pos.method_10069(o[0], o[1], o[2]);
            // Only air cells are used. If there is no air neighbour, nothing is placed and the
            // search repeats next tick.
            if (world.method_8320(lp).method_26215()) {
                class_2680 light = class_2246.field_31037.method_9564().method_11657(class_6089.field_31187, AUX_LIGHT_LEVEL);
                // Flag 2 updates clients without neighbour updates. The offset is recorded and
                // marked dirty only if placement succeeded.
                if (world.method_8652(lp, light, 2)) {
                    this.hasAuxLight = true;
                    this.auxDx = o[0];
                    this.auxDy = o[1];
                    this.auxDz = o[2];
                    this.method_5431();
                    return;
                }
            }
        }
    }

    private void removeAuxLightIfPresent(class_3218 world, class_2338 pos) {
        if (!this.hasAuxLight) {
            return;
        }
        class_2338 lp = pos.method_10069(this.auxDx, this.auxDy, this.auxDz);
        // The cell is cleared only if it still holds a light block, but the record is reset either
        // way.
        if (world.method_8320(lp).method_27852(class_2246.field_31037)) {
            world.method_8652(lp, class_2246.field_10124.method_9564(), 2);
        }
        this.hasAuxLight = false;
        this.auxDx = this.auxDy = this.auxDz = 0;
        this.method_5431();
    }

    private void sweepPlacedAuxLightsAround(class_3218 world, class_2338 pos) {
        // Ignores the remembered offset and checks every neighbour, so matching lights are cleared
        // even when the record is lost.
        for (int[] o : AUX_LIGHT_OFFSETS) {
            class_2338 lp = pos.method_10069(o[0], o[1], o[2]);
            class_2680 st = world.method_8320(lp);
            if (st.method_27852(class_2246.field_31037) && st.method_11654(class_6089.field_31187) == AUX_LIGHT_LEVEL) {
                world.method_8652(lp, class_2246.field_10124.method_9564(), 2);
            }
        }
        this.hasAuxLight = false;
        this.auxDx = this.auxDy = this.auxDz = 0;
        this.method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10556("SquiddyAuxLight", hasAuxLight);
        nbt.method_10569("SquiddyAuxDx", auxDx);
        nbt.method_10569("SquiddyAuxDy", auxDy);
        nbt.method_10569("SquiddyAuxDz", auxDz);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        // Absent keys read back as false and 0, meaning no light is recorded.
        this.hasAuxLight = nbt.method_10577("SquiddyAuxLight");
        this.auxDx = nbt.method_10550("SquiddyAuxDx");
        this.auxDy = nbt.method_10550("SquiddyAuxDy");
        this.auxDz = nbt.method_10550("SquiddyAuxDz");
    }
}
