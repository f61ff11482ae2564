package com.beltevio.fabric.compat;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Whether code runs on the client's copy of the game. A null player or world counts as server side.
 */
public final class WorldClientCompat {
	private WorldClientCompat() {}

	public static boolean isClient(class_1657 player) {
		return player != null && isClient(player.method_37908());
	}

	public static boolean isClient(class_1937 world) {
		return world != null && world.field_9236;
	}
}
