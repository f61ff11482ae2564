/*
 * Finds a packet class at runtime without a compile-time reference, returning the Class object or
 * null. The public lookup first tries each candidate name directly through tryLoadRuntimeClass. It
 * then asks the Fabric MappingResolver to map each candidate from every namespace it can learn of,
 * and tries the mapped names. Both passes go through normalizeBinaryClassName, so slash-separated
 * and dot-separated names are handled alike. Every load uses the class loader of class_2596.
 */
package com.beltevio.fabric.compat;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashSet;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.minecraft.class_2596;

public final class FabricRemappedPackets {
	private FabricRemappedPackets() {}

	/**
	 * Returns the first class that loads, or null when neither a plain candidate nor any remapped
	 * name resolves. Every exception along the way is swallowed, so a caller only ever sees a
	 * class or null.
	 */
	public static Class<?> unlockRecipesS2CPacketClass() {
		// Resolve by runtime class name rather than a compile-time class reference.
		String[] candidates = new String[] {
				"net.minecraft.network.packet.s2c.play.UnlockRecipesS2CPacket",
				"net.minecraft.network.protocol.game.ClientboundRecipePacket"
		};

		for (String cn : candidates) {
			Class<?> c = tryLoadRuntimeClass(cn);
			if (c != null) {
				return c;
			}
		}

		// Fall back to remapping the candidate names through every known mapping namespace.
		try {
			MappingResolver r = FabricLoader.getInstance().getMappingResolver();
			// LinkedHashSet keeps the four fixed namespaces first, in this order, and drops
			// duplicates when the resolver reports the same names again.
			LinkedHashSet<String> namespaces = new LinkedHashSet<>();
			namespaces.add("named");
			namespaces.add("official");
			namespaces.add("intermediary");
			namespaces.add("srg");

			try {
				// getNamespaces is looked up reflectively on the resolver's runtime class. If it
				// is absent or throws, only the four fixed namespaces are tried.
				Method m = r.getClass().getMethod("getNamespaces");
				Object v = m.invoke(r);
				if (v instanceof Collection<?> c) {
					for (Object o : c) {
						if (o != null) {
							namespaces.add(o.toString());
						}
					}
				}
			} catch (Throwable ignored) {
			}

			for (String srcNs : namespaces) {
				for (String logical : candidates) {
					try {
						String mapped = r.mapClassName(srcNs, logical);
						mapped = normalizeBinaryClassName(mapped);
						if (mapped == null || mapped.isBlank()) {
							continue;
						}
						// A mapping that returns the candidate unchanged was already tried in the
						// direct pass, so it is skipped rather than loaded twice.
						if (mapped.equals(normalizeBinaryClassName(logical))) {
							continue;
						}
						Class<?> c = tryLoadRuntimeClass(mapped);
						if (c != null) {
							return c;
						}
					} catch (Throwable ignored) {
					}
				}
			}
		} catch (Throwable ignored) {
		}

		return null;
	}

	/**
	 * Returns null for null or blank input. Otherwise it trims and turns an internal name such as
	 * a/b/C into a.b.C.
	 */
	private static String normalizeBinaryClassName(String name) {
		if (name == null) {
			return null;
		}
		String s = name.trim();
		if (s.isBlank()) {
			return null;
		}
		// Accept both binary (net.minecraft.foo.Bar) and internal (net/minecraft/foo/Bar) forms.
		return s.replace('/', '.');
	}

	private static Class<?> tryLoadRuntimeClass(String binaryName) {
		String n = normalizeBinaryClassName(binaryName);
		if (n == null) {
			return null;
		}
		ClassLoader cl = class_2596.class.getClassLoader();
		try {
			// Passing false loads the class without running its static initializers. Any failure,
			// including a missing class, becomes null.
			return Class.forName(n, false, cl);
		} catch (Throwable ignored) {
			return null;
		}
	}
}
