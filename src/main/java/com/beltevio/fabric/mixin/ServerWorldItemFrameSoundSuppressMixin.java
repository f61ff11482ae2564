/*
 * Intercepts the server world's two sound-dispatch methods at their start to reshape block place
 * sounds and item-frame sounds around this mod's blocks. For a positional sound, a block place
 * sound is first counted while the helper allows server place sounds. It is then sent only to the
 * excepted server player when it lands within one block of a paintable plank. Otherwise it is
 * cancelled when it sits in a plank, Squiddy crafting table or Squiddy furnace and place sounds
 * are not allowed. Item-frame place, add, remove and break sounds are cancelled near planks, and
 * the entity variant applies matching rules at the entity's block position.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.FabricBlockSoundHelper;
import com.beltevio.fabric.FabricPolymerBlocks;
import com.beltevio.fabric.virtual.SquiddyCraftingTableVirtualFabricBlock;
import com.beltevio.fabric.virtual.SquiddyFurnaceVirtualFabricBlock;

import net.minecraft.class_1297;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2767;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The handlers cast this to class_3218, which holds only because the mixin is applied to that
 * class.
 */
@Mixin(class_3218.class)
public abstract class ServerWorldItemFrameSoundSuppressMixin {

    /**
     * Handles block place sounds at our paintable-plank and Squiddy virtual blocks, and suppresses
     * item-frame sounds only when they occur near our paintable-plank blocks.
     */
    @Inject(
            method = "playSound(Lnet/minecraft/entity/player/PlayerEntity;DDDLnet/minecraft/registry/entry/RegistryEntry;Lnet/minecraft/sound/SoundCategory;FFJ)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void squidserversitems$suppressItemFrameSounds(
            class_1657 except,
            double x,
            double y,
            double z,
            class_6880<class_3414> sound,
            class_3419 category,
            float volume,
            float pitch,
            long seed,
            CallbackInfo ci
    ) {
        // This runs before any cancellation below, so a place sound is counted even if a later
        // branch redirects or cancels it. Errors are swallowed so that counting never stops the
        // sound.
        if (category == class_3419.field_15245 && sound != null) {
            // Count block place sounds emitted while server place sounds are allowed.
            try {
                String sid = resolveSoundId(sound);
                // Sound ids are matched as text: "minecraft:block.stone.place" passes, while
                // "minecraft:block.stone.break" or the empty id from a failed lookup does not.
                if (!sid.isBlank() && sid.startsWith("minecraft:block.") && sid.endsWith(".place")) {
                    if (FabricBlockSoundHelper.isAllowingServerPlaceSound()) {
                        FabricBlockSoundHelper.noteServerPlaceSoundEmitted();
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // Place sound near a paintable plank: send it directly to the given player instead of broadcasting.
        if (category == class_3419.field_15245 && sound != null && except instanceof class_3222 sp) {
            try {
                String sid = resolveSoundId(sound);
                if (!sid.isBlank() && sid.startsWith("minecraft:block.") && sid.endsWith(".place")) {
                    class_3218 w = (class_3218) (Object) this;
                    // The double coordinates are floored to a block position, so (10.5, 64.0,
                    // -3.2) becomes (10, 64, -4). That position is then checked together with its
                    // six neighbours.
                    class_2338 origin = class_2338.method_49637(x, y, z);
                    if (isNearPaintablePlank(w, origin)) {
                        // Cancel the normal broadcast and play the sound only for this player.
                        ci.cancel();
                        // The packet carries the same sound, category, position, volume, pitch and
                        // seed, but travels only over this player's connection, because the
                        // broadcast was cancelled. This branch does not depend on the allow flag.
                        sp.field_13987.method_14364(new class_2767(sound, category, x, y, z, volume, pitch, seed));
                        // Returning skips the remaining checks, since the call is already
                        // cancelled.
                        return;
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        // Cancel vanilla place sounds emitted at one of our blocks unless server place sounds are currently allowed.
        if (category == class_3419.field_15245 && sound != null && !FabricBlockSoundHelper.isAllowingServerPlaceSound()) {
            try {
                String sid = resolveSoundId(sound);
                if (!sid.isBlank() && sid.startsWith("minecraft:block.") && sid.endsWith(".place")) {
                    class_3218 w = (class_3218) (Object) this;
                    class_2338 p = class_2338.method_49637(x, y, z);
                    // Only the block at the floored position itself counts here, unlike the
                    // neighbour search used for redirection.
                    class_2248 b = w.method_8320(p).method_26204();
                    boolean ours = FabricPolymerBlocks.isPaintablePlankBlock(b)
                            || (b instanceof SquiddyCraftingTableVirtualFabricBlock)
                            || (b instanceof SquiddyFurnaceVirtualFabricBlock);
                    if (ours) {
                        // A place sound cancelled here is neither broadcast nor sent to any
                        // player.
                        ci.cancel();
                        return;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // The item-frame handling below runs only when no earlier branch returned. A null sound or
        // an id that cannot be resolved leaves the call untouched.
        if (sound == null) return;

        String id = resolveSoundId(sound);
        if (id.isBlank()) return;

        // Never suppress block sounds.
        if (isNeverSuppressItemFrameForThisSoundId(id)) return;

        // Only these four item-frame ids are candidates for suppression; every other id falls
        // through to normal playback.
        if (!id.equals("minecraft:entity.item_frame.place")
                && !id.equals("minecraft:entity.item_frame.add_item")
                && !id.equals("minecraft:entity.item_frame.remove_item")
                && !id.equals("minecraft:entity.item_frame.break")) {
            return;
        }

        class_3218 world = (class_3218) (Object) this;
        class_2338 origin = class_2338.method_49637(x, y, z);

        // Only suppress item-frame sounds when they are *near* our paintable planks.
        if (!isNearPaintablePlank(world, origin)) return;

        // Cancelling at the head drops the sound for every listener, the excepted player included.
        ci.cancel();
    }

    /**
     * With require = 0, a missing target method does not stop loading, and in that case sounds
     * emitted from entities are left alone.
     */
    @Inject(
            method = "playSoundFromEntity(Lnet/minecraft/entity/player/PlayerEntity;Lnet/minecraft/entity/Entity;Lnet/minecraft/registry/entry/RegistryEntry;Lnet/minecraft/sound/SoundCategory;FFJ)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private void squidserversitems$suppressItemFrameSoundsFromEntity(
            class_1657 except,
            class_1297 entity,
            class_6880<class_3414> sound,
            class_3419 category,
            float volume,
            float pitch,
            long seed,
            CallbackInfo ci
    ) {
        // Block place sounds emitted from an entity standing in one of our blocks are cancelled
        // unless server place sounds are currently allowed.
        if (category == class_3419.field_15245 && sound != null && entity != null && !FabricBlockSoundHelper.isAllowingServerPlaceSound()) {
            try {
                String sid = resolveSoundId(sound);
                if (!sid.isBlank() && sid.startsWith("minecraft:block.") && sid.endsWith(".place")) {
                    class_3218 w = (class_3218) (Object) this;
                    // The entity's block position stands in for a sound position, so the check
                    // uses the block the entity occupies.
                    class_2338 p = entity.method_24515();
                    class_2248 b = w.method_8320(p).method_26204();
                    boolean ours = FabricPolymerBlocks.isPaintablePlankBlock(b)
                            || (b instanceof SquiddyCraftingTableVirtualFabricBlock)
                            || (b instanceof SquiddyFurnaceVirtualFabricBlock);
                    if (ours) {
                        ci.cancel();
                        return;
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        // Only item-frame sounds from item-frame entities are considered below; block sounds are never suppressed.
        if (sound == null || entity == null) return;
        // Unlike the positional handler, this one suppresses a sound only when the emitting entity
        // is itself a class_1533.
        if (!(entity instanceof class_1533)) return;
        String id = resolveSoundId(sound);
        if (id.isBlank()) return;
        if (isNeverSuppressItemFrameForThisSoundId(id)) return;
        if (!id.equals("minecraft:entity.item_frame.place")
                && !id.equals("minecraft:entity.item_frame.add_item")
                && !id.equals("minecraft:entity.item_frame.remove_item")
                && !id.equals("minecraft:entity.item_frame.break")) {
            return;
        }
        class_3218 world = (class_3218) (Object) this;
        // Near means the entity's own block or one of its six face neighbours.
        class_2338 origin = entity.method_24515();
        if (!isNearPaintablePlank(world, origin)) return;
        ci.cancel();
    }

    /**
     * Tries the entry's registry key first. When there is no key, it looks up the id of the sound
     * value in class_7923.field_41172. Any failure on either path yields an empty string, which
     * every caller treats as leaving the sound alone.
     */
    private static String resolveSoundId(class_6880<class_3414> sound) {
        try {
            return sound.method_40230()
                    .map(k -> k.method_29177().toString())
                    .orElseGet(() -> {
                        try {
                            return String.valueOf(class_7923.field_41172.method_10221(sound.comp_349()));
                        } catch (Throwable ignored) {
                            return "";
                        }
                    });
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * Policy:
     * - Never suppress any event that starts with "minecraft:block." (break/step/place all included).
     */
    private static boolean isNeverSuppressItemFrameForThisSoundId(String id) {
        // Real block sounds should not be touched by this mixin.
        return id.startsWith("minecraft:block.");
    }
    /**
     * Makes at most seven block reads: the origin first, then one step along each class_2350
     * value. It stops at the first paintable plank found.
     */
    private static boolean isNearPaintablePlank(class_3218 world, class_2338 origin) {
        // Check the origin and its six neighbors.
        if (FabricPolymerBlocks.isPaintablePlankBlock(world.method_8320(origin).method_26204())) return true;
        for (class_2350 d : class_2350.values()) {
            class_2338 p = origin.method_10093(d);
            if (FabricPolymerBlocks.isPaintablePlankBlock(world.method_8320(p).method_26204())) return true;
        }
        return false;
    }
}
