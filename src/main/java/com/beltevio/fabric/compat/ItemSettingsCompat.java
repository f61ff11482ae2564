/*
 * Attaches a registry key built from an identifier to a class_1792.class_1793 instance. It does
 * this through a one-argument instance method found by reflection that takes a class_5321 and
 * returns the settings type or its superclass. withId resolves that method on first use and caches
 * it in a volatile field. When no such method exists or the call fails, the settings are returned
 * unchanged.
 */
package com.beltevio.fabric.compat;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ItemSettingsCompat {
	/**
	 * Holds the resolved setter. Null means it is either not yet resolved or was not found, so a
	 * failed lookup is repeated on every withId call.
	 */
	private static volatile Method settingsRegistryKeyMethod;

	private ItemSettingsCompat() {}

	/**
	 * Accepts the settings class and its subclasses, or anything assignable to its direct
	 * superclass. Setters declared on the parent that return the parent type therefore also
	 * qualify.
	 */
	private static boolean isChainedSettingsReturn(Class<?> ret) {
		if (ret == null) {
			return false;
		}
		if (class_1792.class_1793.class.isAssignableFrom(ret)) {
			return true;
		}
		Class<?> parent = class_1792.class_1793.class.getSuperclass();
		return parent != null && parent.isAssignableFrom(ret);
	}

	private static boolean isRegistryKeyParameter(Class<?> parameterType) {
		return parameterType != null
				&& (parameterType == class_5321.class
				|| class_5321.class.isAssignableFrom(parameterType));
	}

	/**
	 * First instance method with a single {@code class_5321} parameter whose return type is
	 * {@code class_1792.class_1793} or its superclass.
	 */
	private static Method resolveRegistryKeySetter() {
		// Walks from the settings class up through its superclasses, stopping before Object, and
		// returns the first match in declared-method order. setAccessible lets a non-public match
		// be invoked.
		for (Class<?> type = class_1792.class_1793.class; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1) {
					continue;
				}
				if (!isRegistryKeyParameter(method.getParameterTypes()[0])) {
					continue;
				}
				if (isChainedSettingsReturn(method.getReturnType())) {
					method.setAccessible(true);
					return method;
				}
			}
		}
		return null;
	}

	public static class_1792.class_1793 withId(class_1792.class_1793 settings, class_2960 id) {
		// A null settings or id returns the input as is; with a null settings that means returning
		// null.
		if (settings == null || id == null) {
			return settings;
		}
		try {
			Method m = settingsRegistryKeyMethod;
			if (m == null) {
				m = resolveRegistryKeySetter();
				settingsRegistryKeyMethod = m;
			}
			if (m == null) {
				return settings;
			}
			class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id);
			Object out = m.invoke(settings, key);
			// A non-null result that is not a settings instance reaches the cast, and the
			// resulting exception is caught below. In that case the original settings are
			// returned.
			if (out instanceof class_1792.class_1793 s) {
				return s;
			}
			if (out == null) {
				return settings;
			}
			return (class_1792.class_1793) out;
		} catch (Throwable ignored) {
			return settings;
		}
	}
}
