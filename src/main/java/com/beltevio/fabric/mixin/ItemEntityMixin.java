/*
 * Runs before a server player picks up a dropped item entity. If pickup normalization yields a
 * different stack, it swaps that stack into the entity. It then tags and normalizes the stack the
 * entity now holds. Client calls and non-server players return at once, and require = 0 lets the
 * mixin load even when neither target method exists.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.PolymerSquiddyStackNormalize;
import com.beltevio.fabric.SquiddyVariantNbt;
import com.beltevio.fabric.SquiddyVariantSync;
import com.beltevio.fabric.compat.WorldClientCompat;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1542.class)
public class ItemEntityMixin {
	// Targets both known names of the pickup method; optional if neither is present.
	@Inject(method = {"onPlayerCollision", "playerTouch"}, at = @At("HEAD"), require = 0)
	private void squidserversitems$tagSquiddyBeforePickup(class_1657 player, CallbackInfo ci) {
		if (WorldClientCompat.isClient(player)) {
			return;
		}
		if (!(player instanceof class_3222 sp)) {
			return;
		}

		class_1542 self = (class_1542) (Object) this;

		// Replace the entity's stack if normalization for pickup produced a different one.
		class_1799 cur = self.method_6983();
		class_1799 normalized = SquiddyVariantSync.normalizeStackForPhysicalPickup(cur, sp);
		// Reference comparison: a helper that returns the same object signals no change, so
		// method_6979 runs only for a new stack.
		if (normalized != cur) {
			self.method_6979(normalized);
		}

		// method_6983 is read again so tagging and normalization act on the replacement stack when
		// a swap happened.
		SquiddyVariantNbt.tagFromPickupIfNeeded(self.method_6983(), sp);
		PolymerSquiddyStackNormalize.normalizeStackableSquiddyServerStack(self.method_6983());
	}
}
