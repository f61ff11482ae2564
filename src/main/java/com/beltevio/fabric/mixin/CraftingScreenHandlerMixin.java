/*
 * Runs after the crafting handler recomputes its result on the server. For a server player with a
 * non-empty result, it lets SquiddyCraftingPreviewHooks rewrite the result inventory, then calls
 * method_7623 on the handler. require = 0 keeps the mixin from failing when updateResult cannot be
 * found.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.SquiddyCraftingPreviewHooks;
import com.beltevio.fabric.compat.WorldClientCompat;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1714.class)
public class CraftingScreenHandlerMixin {
	@Inject(method = "updateResult", at = @At("RETURN"), require = 0)
	private static void squidserversitems$variantOnCraftPreview(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1731 resultInventory, CallbackInfo ci) {
		if (WorldClientCompat.isClient(world)) {
			return;
		}
		if (player instanceof class_3222 sp) {
			class_1799 out = resultInventory.method_5438(0);
			// An empty result skips both the variant hook and the handler call.
			if (out.method_7960()) {
				return;
			}
			SquiddyCraftingPreviewHooks.applyVariantToCraftingResult(sp, resultInventory);
			handler.method_7623();
		}
	}
}
