/*
 * Adds variant flags to the smithing result while it is still only a preview, and starts the
 * first-craft intro when a server player takes the result. The preview hook runs after each result
 * update and reads the player and output slot through ForgingScreenHandlerAccessor. The take hook
 * fires at the start of output removal.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.FabricSquiddyCraftIntro;
import com.beltevio.fabric.SquiddyVariantNbt;
import com.beltevio.fabric.compat.WorldClientCompat;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_4862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Variant flags on the smithing <em>result preview</em> (before the player picks it up).
 */
@Mixin(class_4862.class)
public class SmithingScreenHandlerMixin {

	@Inject(method = "updateResult", at = @At("RETURN"))
	private void squidserversitems$variantOnSmithingPreview(CallbackInfo ci) {
		// The handler is cast to the accessor interface to reach the forging player and the output
		// inventory.
		ForgingScreenHandlerAccessor acc = (ForgingScreenHandlerAccessor) this;
		class_1657 player = acc.squidserversitems$forgePlayer();
		// Client-side handlers are skipped, so tagging happens only in the server's handler.
		if (WorldClientCompat.isClient(player)) {
			return;
		}
		if (!(player instanceof class_3222 sp)) {
			return;
		}
		// Slot 0 of the output inventory holds the preview; an empty stack is left untagged.
		class_1799 out = acc.squidserversitems$forgeOutput().method_5438(0);
		if (out.method_7960()) {
			return;
		}
		SquiddyVariantNbt.tagCraftPreviewIfSquiddy(out, sp);
	}

	/** First-craft intro when the player takes the smithing result. */
	@Inject(method = "onTakeOutput", at = @At("HEAD"), require = 0)
	private void squidserversitems$firstCraftIntroSmithing(class_1657 player, class_1799 stack, CallbackInfo ci) {
		// Players that are not server players get no intro.
		if (player instanceof class_3222 sp) {
			FabricSquiddyCraftIntro.tryNotifyFirstCraft(sp, stack);
		}
	}
}
