package com.beltevio.fabric.compat;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * The stack's custom model data, kept as the int NBT tag {@code CustomModelData} on 1.20.4.
 */
public final class CustomModelDataCompat {
	private static final String KEY = "CustomModelData";

	private CustomModelDataCompat() {}

	public static int get(class_1799 stack, int fallback) {
		class_2487 nbt = stack.method_7969();
		// 99 accepts any numeric tag type.
		return nbt != null && nbt.method_10573(KEY, 99) ? nbt.method_10550(KEY) : fallback;
	}

	public static void set(class_1799 stack, int value) {
		stack.method_7948().method_10569(KEY, value);
	}

	/** Sets the value in place and returns the same stack. */
	public static class_1799 with(class_1799 stack, int value) {
		set(stack, value);
		return stack;
	}
}
