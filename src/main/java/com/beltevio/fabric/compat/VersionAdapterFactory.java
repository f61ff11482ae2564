/*
 * Groups helpers that copy item traits, read and write map ids and map states, and send map update
 * packets. Each helper swallows its own failures. Map state access finds its target method by
 * reflection: two scanners match public methods by parameter count, parameter assignability and
 * return type. They try a persistent-state manager obtained from the world before trying the world
 * itself. The map update packet is also built reflectively, from a nested class of class_22 that
 * has an (int, int, int, int, byte[]) constructor.
 */
package com.beltevio.fabric.compat;

import com.beltevio.fabric.FabricMapIds;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_22;
import net.minecraft.class_2487;
import net.minecraft.class_2683;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class VersionAdapterFactory {
	private VersionAdapterFactory() {}

	public static int allocateMapId(class_3218 world) {
		return FabricMapIds.allocate(world);
	}

	/**
	 * Damage is copied before either block runs. Each block swallows its own failure, so the
	 * enchantment copy and the NBT copy succeed or fail independently.
	 */
	public static void copySwordTraitsOnto(class_1799 sword, class_1799 squiddy) {
		// This line sits outside both try blocks, so an exception here propagates to the caller
		// and neither copy runs.
		squiddy.method_7974(sword.method_7919());
		try {
			// Enchantments are read and written through EnchantmentHelper#get/set.
			Map<class_1887, Integer> enchantments = class_1890.method_8222(sword);
			// A null or empty map skips the write, leaving any enchantments already on squiddy in
			// place.
			if (enchantments != null && !enchantments.isEmpty()) {
				class_1890.method_8214(enchantments, squiddy);
			}
		} catch (Throwable ignored) {
		}

		try {
			class_2487 from = sword.method_7969();
			// When the source has no NBT, nothing below runs, including the custom-name fallback.
			if (from == null) return;
			class_2487 to = squiddy.method_7948();

			// Keep custom name/lore/etc by copying the display subtag wholesale.
			if (from.method_10573("display", 10)) {
				to.method_10566("display", from.method_10562("display").method_10553());
			} else {
				// If no display tag exists but a custom name was set, preserve it explicitly.
				try {
					if (sword.method_7938()) {
						squiddy.method_7977(sword.method_7964());
					}
				} catch (Throwable ignored) {
				}
			}

			// Each of these three keys is copied only if present on the source. A value the target
			// already holds for a key the source lacks stays as it is.
			if (from.method_10545("RepairCost")) {
				to.method_10569("RepairCost", from.method_10550("RepairCost"));
			}
			if (from.method_10545("Unbreakable")) {
				to.method_10556("Unbreakable", from.method_10577("Unbreakable"));
			}
			if (from.method_10545("HideFlags")) {
				to.method_10569("HideFlags", from.method_10550("HideFlags"));
			}
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Returns -1 when the stack has no NBT or has no "map" key.
	 */
	public static int getMapIdFromItem(class_1799 stack) {
		try {
			class_2487 nbt = stack.method_7969();
			// An exception, such as one from a null stack, also ends in -1, so callers cannot tell
			// it apart from a missing id.
			if (nbt == null) {
				return -1;
			}
			if (nbt.method_10545("map")) {
				return nbt.method_10550("map");
			}
			return -1;
		} catch (Throwable ignored) {
		}

		return -1;
	}

	public static void setMapIdOnItem(class_1799 stack, int mapId) {
		try {
			// Writes through the tag returned by method_7948, overwriting any existing map value.
			// Failures are dropped silently.
			class_2487 nbt = stack.method_7948();
			if (nbt != null) {
				nbt.method_10569("map", mapId);
			}
		} catch (Throwable ignored) {
		}
	}

	public static Object getMapStateSafe(class_3218 world, int mapId) {
		if (world == null) return null;
		// Both lookup paths use the key map_<id>; for id 7 that is map_7.
		String key = "map_" + mapId;
		// Look the map state up in the PersistentStateManager first.
		try {
			// getPersistentStateManager is found by name among public methods. If it is absent,
			// the exception is caught and the world-level lookup runs.
			Object psm = world.getClass().getMethod("getPersistentStateManager").invoke(world);
			if (psm != null) {
				// Tries the manager's public one-argument methods that accept a String and declare
				// a class_22-compatible return type.
				Object st = invokeAny1Returning(psm, key, class_22.class);
				if (st instanceof class_22) {
					return st;
				}
			}
		} catch (Throwable ignored) {
		}

		// Otherwise ask the world itself.
		try {
			Object st = invokeAny1Returning(world, key, class_22.class);
			return (st instanceof class_22) ? st : null;
		} catch (Throwable ignored) {
			return null;
		}
	}

	public static void putMapStateSafe(class_3218 world, int mapId, Object state) {
		if (world == null || state == null) return;
		String key = "map_" + mapId;
		// Save the map state into the PersistentStateManager first.
		try {
			Object psm = world.getClass().getMethod("getPersistentStateManager").invoke(world);
			if (psm != null) {
				// Returns as soon as a matching void two-argument method on the manager has been
				// invoked. The world receives the call only when none matched or something threw.
				if (invokeAny2ReturningVoid(psm, key, state)) {
					return;
				}
			}
		} catch (Throwable ignored) {
		}

		// Otherwise store it through the world itself.
		try {
			invokeAny2ReturningVoid(world, key, state);
		} catch (Throwable ignored) {
		}
	}

	public static void sendMapUpdatePacket(class_3222 player, int mapId, byte scale, boolean locked, Collection<?> decorations, int startX, int startY, int width, int height, byte[] colors) {
		try {
			class_2683 packet;
			Class<?> updateDataClass = null;
			// The first nested class of class_22 that declares an (int, int, int, int, byte[])
			// constructor becomes the update-data type. Without one, no packet is sent.
			for (Class<?> inner : class_22.class.getDeclaredClasses()) {
				try {
					inner.getDeclaredConstructor(int.class, int.class, int.class, int.class, byte[].class);
					updateDataClass = inner;
					break;
				} catch (NoSuchMethodException ignored) {
				}
			}
			if (updateDataClass == null) {
				return;
			}
			Object updateData = updateDataClass.getDeclaredConstructor(int.class, int.class, int.class, int.class, byte[].class)
					.newInstance(startX, startY, width, height, colors);
			// Decorations default to an empty list.
			Object decoArg = decorations == null ? List.of() : decorations;
			// Uses the first public constructor class_2683 reports and passes it five arguments.
			// If its shape differs, newInstance throws and the catch drops the send.
			var ctor = class_2683.class.getConstructors()[0];
			packet = (class_2683) ctor.newInstance(mapId, scale, locked, decoArg, updateData);
			player.field_13987.method_14364(packet);
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Tries public methods in getMethods order and returns the first result that is an instance of
	 * expectedReturn. A method returning null or another type lets the scan move on, so several
	 * methods may be invoked. Exceptions from invoke propagate to the caller.
	 */
	private static Object invokeAny1Returning(Object target, Object arg, Class<?> expectedReturn) throws Exception {
		if (target == null || arg == null || expectedReturn == null) {
			return null;
		}
		Class<?> cls = target.getClass();
		Class<?> argClass = arg.getClass();
		for (var m : cls.getMethods()) {
			if (m.getParameterCount() != 1) {
				continue;
			}
			Class<?> pt = m.getParameterTypes()[0];
			if (!pt.isAssignableFrom(argClass)) {
				continue;
			}
			if (!expectedReturn.isAssignableFrom(m.getReturnType())) {
				continue;
			}
			Object res = m.invoke(target, arg);
			if (expectedReturn.isInstance(res)) {
				return res;
			}
		}
		return null;
	}

	/**
	 * Invokes the first public void method whose two parameter types accept the runtime classes of
	 * a1 and a2, then returns true. At most one method is invoked. Returns false for a null input
	 * or when nothing matches.
	 */
	private static boolean invokeAny2ReturningVoid(Object target, Object a1, Object a2) throws Exception {
		if (target == null || a1 == null || a2 == null) {
			return false;
		}
		Class<?> cls = target.getClass();
		Class<?> t1 = a1.getClass();
		Class<?> t2 = a2.getClass();
		for (var m : cls.getMethods()) {
			if (m.getParameterCount() != 2) {
				continue;
			}
			if (m.getReturnType() != Void.TYPE) {
				continue;
			}
			Class<?>[] pts = m.getParameterTypes();
			if (!pts[0].isAssignableFrom(t1)) {
				continue;
			}
			if (!pts[1].isAssignableFrom(t2)) {
				continue;
			}
			m.invoke(target, a1, a2);
			return true;
		}
		return false;
	}
}
