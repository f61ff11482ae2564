/*
 * Hands out new map ids from a server world. It does this by calling, through reflection, a
 * no-argument world method whose runtime name comes from Fabric's mapping resolver. The Method
 * found is cached in an AtomicReference under double-checked locking. allocate turns the method's
 * return value into an int, whether that value is a Number or an object with an id() accessor.
 */
package com.beltevio.fabric;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public final class FabricMapIds {
    private FabricMapIds() {
    }

    private static final AtomicReference<Method> CACHED_ALLOCATOR = new AtomicReference<>();

    /**
     * Reads a wrapped id by calling its public no-argument id() method. As a last resort it parses
     * the result's string form, which throws NumberFormatException for non-numeric text.
     */
    private static int extractId(Object id) throws Exception {
        if (id instanceof Number n) {
            return n.intValue();
        }
        Object v = id.getClass().getMethod("id").invoke(id);
        if (v instanceof Integer i) {
            return i;
        }
        if (v instanceof Number n) {
            return n.intValue();
        }
        return Integer.parseInt(String.valueOf(v));
    }

    /**
     * Allocate the next available map id from the given world.
     */
    public static int allocate(class_3218 world) {
        // Both a failed lookup and any reflective error end as a RuntimeException wrapping the
        // cause, so callers never receive a fallback id.
        try {
            Method m = resolveWorldMapAllocator();
            if (m == null) {
                throw new IllegalStateException("Could not resolve World map id allocator (getNextMapId / increaseAndGetMapId)");
            }
            Object out = m.invoke(world);
            if (out instanceof Integer i) {
                return i;
            } else if (out instanceof Number n) {
                return n.intValue();
            } else {
                return extractId(out);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Method resolveWorldMapAllocator() {
        Method snap = CACHED_ALLOCATOR.get();
        // This fast path takes no lock. Only a successful lookup is cached, so after a failure
        // every later call searches again.
        if (snap != null) return snap;

        synchronized (FabricMapIds.class) {
            snap = CACHED_ALLOCATOR.get();
            if (snap != null) return snap;

            try {
                MappingResolver r = FabricLoader.getInstance().getMappingResolver();
                // Each candidate is a name plus a JVM descriptor in the named mappings, tried in
                // order. The first one that maps to a non-blank runtime name and matches a public,
                // zero-parameter, non-void method of the owner's class wins.
                String[][] attempts = new String[][]{
                        {"getNextMapId", "()I"},
                        {"getNextMapId", "()Lnet/minecraft/component/type/MapIdComponent;"},
                        {"increaseAndGetMapId", "()Lnet/minecraft/component/type/MapIdComponent;"},
                };
                String[] owners = new String[]{
                        "net.minecraft.server.world.ServerWorld",
                        "net.minecraft.world.World",
                };
                for (String owner : owners) {
                    String mapped = null;
                    Class<?> clazz = null;
                    for (String[] nv : attempts) {
                        try {
                            mapped = r.mapMethodName("named", owner, nv[0], nv[1]);
                        } catch (Throwable t) {
                            mapped = null;
                        }
                        if (mapped == null || mapped.isBlank()) {
                            continue;
                        }
                        // Uses the server world class when the owner string equals its runtime
                        // class name, and the base world class otherwise.
                        clazz = class_3218.class.getName().equals(owner) ? class_3218.class : class_1937.class;
                        for (Method m : clazz.getMethods()) {
                            if (m.getParameterCount() != 0 || !m.getName().equals(mapped)) {
                                continue;
                            }
                            Class<?> rt = m.getReturnType();
                            if (rt != void.class) {
                                CACHED_ALLOCATOR.set(m);
                                return m;
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                // Lookup failed; no allocator available.
            }
            // Reached when no candidate matched or the resolver threw. The null result is returned
            // but not cached.
            return null;
        }
    }
}
