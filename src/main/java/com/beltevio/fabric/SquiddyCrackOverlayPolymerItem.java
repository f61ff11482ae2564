/*
 * A cosmetic item for one crack stage, clamped to 0 to 9, that clients see as a vanilla item with
 * custom model data 190900 plus the stage.
 */
package com.beltevio.fabric;

import eu.pb4.polymer.core.api.item.PolymerItem;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Cosmetic crack stage (0 to 9) item, shown to clients as paper with a per-stage custom model data value.
 */
public final class SquiddyCrackOverlayPolymerItem extends class_1792 implements PolymerItem {

	/**
	 * The array has one slot per stage, indexed 0 to 9.
	 */
	public static final class_1792[] ITEMS = new class_1792[10];

	private final int stage;

	public SquiddyCrackOverlayPolymerItem(class_1792.class_1793 settings, int stage0to9) {
		super(settings);
		// Out-of-range input is clamped: 12 becomes 9 and -3 becomes 0.
		this.stage = Math.max(0, Math.min(9, stage0to9));
	}

	@Override
	public class_1792 getPolymerItem(class_1799 itemStack, @Nullable class_3222 player) {
		return class_1802.field_8407;
	}

	@Override
	public int getPolymerCustomModelData(class_1799 itemStack, @Nullable class_3222 player) {
		// Stage 4, for example, sends 190904.
		return 190900 + stage;
	}

	public int stage0to9() {
		return stage;
	}
}
