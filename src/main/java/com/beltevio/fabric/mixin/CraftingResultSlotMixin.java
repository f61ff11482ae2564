/*
 * Hooks the taking of a crafted result from a class_1734 slot on the server. At HEAD it looks for
 * a crafted Squiddy sword, axe or pickaxe. It finds the first ingredient in the crafting inventory
 * whose item matches that tier's vanilla item id, and copies that ingredient's traits onto the
 * result. At TAIL, for server players, it tags the result, normalizes it and possibly sends a
 * first-craft notice. Both hooks return early for client-side calls.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.FabricIdentifiers;
import com.beltevio.fabric.FabricSquiddyCraftIntro;
import com.beltevio.fabric.PolymerSquiddyStackNormalize;
import com.beltevio.fabric.SquiddyAxePolymerItem;
import com.beltevio.fabric.SquiddyPickaxePolymerItem;
import com.beltevio.fabric.SquiddySwordCraftHelper;
import com.beltevio.fabric.SquiddySwordPolymerItem;
import com.beltevio.fabric.SquiddyVariantNbt;
import com.beltevio.fabric.compat.WorldClientCompat;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin {
	/**
	 * Shadowed crafting inventory of this slot, scanned by findMatchingVanillaTool.
	 */
	@Shadow
	private class_8566 field_7870;

	@Inject(method = "onTakeItem", at = @At("HEAD"))
	private void squidserversitems$applySquiddySwordFromIngredients(class_1657 player, class_1799 stack, CallbackInfo ci) {
		if (WorldClientCompat.isClient(player)) {
			return;
		}
		// Swords, axes and pickaxes are handled; any other item returns unchanged. Only the
		// pickaxe branch checks for a null or blank vanilla id before the lookup.
		if (!(stack.method_7909() instanceof SquiddySwordPolymerItem squiddyItem)) {
			if (stack.method_7909() instanceof SquiddyAxePolymerItem axeItem) {
				class_1799 source = findMatchingVanillaTool(field_7870, axeItem.getTier().vanillaItemId());
				if (!source.method_7960()) {
					SquiddySwordCraftHelper.copySwordTraitsOnto(source, stack);
				}
				return;
			}
			if (stack.method_7909() instanceof SquiddyPickaxePolymerItem pickItem) {
				String vid = pickItem.getTier().vanillaItemId();
				if (vid != null && !vid.isBlank()) {
					class_1799 source = findMatchingVanillaTool(field_7870, vid);
					if (!source.method_7960()) {
						SquiddySwordCraftHelper.copySwordTraitsOnto(source, stack);
					}
				}
			}
			return;
		}
		class_1799 source = findMatchingVanillaTool(field_7870, squiddyItem.getTier().vanillaItemId());
		if (!source.method_7960()) {
			SquiddySwordCraftHelper.copySwordTraitsOnto(source, stack);
		}
	}

	@Inject(method = "onTakeItem", at = @At("TAIL"))
	private void squidserversitems$variantOnCraftTake(class_1657 player, class_1799 stack, CallbackInfo ci) {
		if (WorldClientCompat.isClient(player)) {
			return;
		}
		if (player instanceof class_3222 sp) {
			// Tagging, then normalizing, then the first-craft notice: the notice therefore
			// receives the already tagged and normalized stack.
			SquiddyVariantNbt.tagCraftPreviewIfSquiddy(stack, sp);
			PolymerSquiddyStackNormalize.normalizeStackableSquiddyServerStack(stack);
			FabricSquiddyCraftIntro.tryNotifyFirstCraft(sp, stack);
		}
	}

	/**
	 * Returns the first non-empty stack whose item is the one registered under vanillaItemId. When
	 * none matches it returns class_1799.field_8037, which callers test with method_7960 as not
	 * found.
	 */
	private static class_1799 findMatchingVanillaTool(class_8566 inv, String vanillaItemId) {
		class_1792 expected = class_7923.field_41178.method_10223(FabricIdentifiers.parse(vanillaItemId));
		for (int i = 0; i < inv.method_5439(); i++) {
			class_1799 stack = inv.method_5438(i);
			if (stack.method_7960()) {
				continue;
			}
			if (stack.method_31574(expected)) {
				return stack;
			}
		}
		return class_1799.field_8037;
	}
}
