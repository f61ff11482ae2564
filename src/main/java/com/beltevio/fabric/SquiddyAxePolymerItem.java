/*
 * A tiered axe item that, on the server, uses the vanilla tool material picked by its tier, while
 * clients are shown a vanilla axe looked up from the tier's item id. The constructor resolves that
 * vanilla item once through the item registry. Each sync then reuses it and adds custom model data
 * built from the tier and a variant key resolved for the viewing player. When a server player is
 * involved, the stack is also tagged for that player.
 */
package com.beltevio.fabric;

import com.beltevio.enginecore.SquiddyAxeTier;
import com.beltevio.fabric.variant.SquiddyVariantKeyResolver;

import eu.pb4.polymer.core.api.item.PolymerItem;

import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/** Tiered squidaxe, shown to clients as its vanilla counterpart. */
public class SquiddyAxePolymerItem extends class_1743 implements PolymerItem {
	private final SquiddyAxeTier tier;
	private final class_1792 vanillaAxe;

	public SquiddyAxePolymerItem(SquiddyAxeTier tier, class_1792.class_1793 settings) {
		// Attack damage 6 and speed -3.1 are the same for every tier, so only the tool material
		// differs between tiers.
		super(toolMaterial(tier), 6f, -3.1f, settings);
		this.tier = tier;
		// The lookup happens once here, so the tier's id must parse and resolve by the time this
		// item is constructed.
		this.vanillaAxe = class_7923.field_41178.method_10223(FabricIdentifiers.parse(tier.vanillaItemId()));
	}

	public SquiddyAxeTier getTier() {
		return tier;
	}

	private static class_1834 toolMaterial(SquiddyAxeTier tier) {
		return switch (tier) {
			case WOODEN -> class_1834.field_8922;
			case STONE -> class_1834.field_8927;
			case IRON -> class_1834.field_8923;
			case GOLD -> class_1834.field_8929;
			case DIAMOND -> class_1834.field_8930;
			case NETHERITE -> class_1834.field_22033;
			// COPPER has no material of its own and shares IRON's material.
			case COPPER -> class_1834.field_8923;
		};
	}

	public static void registerAllModels() {
	}

	@Override
	public class_2561 method_7864(class_1799 stack) {
		return SquiddyVariantNbt.squiddyAxeDisplayName(stack, this);
	}

	@Override
	public String method_7876() {
		return FabricIdentifiers.itemTranslationKey(class_7923.field_41178.method_10221(this));
	}

	@Override
	public class_1792 getPolymerItem(class_1799 itemStack, @Nullable class_3222 player) {
		return vanillaAxe;
	}

	@Override
	public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
		// The player may be null, so the viewer comes from the sync context before the variant key
		// is resolved.
		class_3222 viewer = SquiddyPolymerSyncContext.resolveViewer(player);
		String key = SquiddyVariantKeyResolver.resolveAxeVariantKey(itemStack, viewer);
		return FabricSquiddyModelData.axe(tier, key);
	}

	@Override
	public void method_7843(class_1799 stack, class_1937 world, class_1657 player) {
		// Tagging runs only on the server side and only for server players.
		if (!world.field_9236 && player instanceof class_3222 sp) {
			SquiddyVariantNbt.tagSquiddyAxeForPlayer(stack, sp);
		}
	}
}
