/*
 * Resolves the current pack through FabricResourcePackResolver, then builds the server's
 * resource-pack properties object by reflection and stores it on the running server.
 * ensureAdvertised checks the resolver result first. tryBuildServerResourcePackProperties then
 * uses findServerResourcePackPropertiesClass to locate the properties class and fills a
 * constructor's parameters by their types. The finished object goes to the first single-argument
 * method, or failing that the first field, in the server's class hierarchy whose type is the
 * object's exact class or an Optional of it. A missing piece at any stage is logged and ends the
 * call without advertising.
 */
package com.beltevio.fabric.resourcepack;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.net.URI;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FabricResourcePackAdvertiser {

    private static final Logger LOGGER = LoggerFactory.getLogger("squidserversitems");
    /**
     * Set on the first failed construction so the constructor dump below is printed only once,
     * however often advertising is retried.
     */
    private static final AtomicBoolean LOGGED_PROPS_CTORS = new AtomicBoolean(false);

    private FabricResourcePackAdvertiser() {
    }

    /**
     * Advertise the server resource pack to joining clients.
     * <p>
     * Only attempts best-effort advertisement when:
     * - resolved pack is required
     * - pack URL + SHA-1 are present
     */
    public static void ensureAdvertised(MinecraftServer server) {
        // A null server returns without logging anything.
        if (server == null) return;

        FabricResourcePackResolver.Result resolved = FabricResourcePackResolver.resolve(server);
        // The result's skipDuplicateSend flag is not read here, so advertising goes ahead even
        // when the server's configured pack already matches.
        if (!resolved.required() || resolved.sha1Hex40() == null) {
            LOGGER.info("[resourcepack] Advertise skipped: required={} hashPresent={}",
                    resolved.required(), resolved.sha1Hex40() != null);
            return;
        }

        Object props = tryBuildServerResourcePackProperties(resolved);
        if (props == null) {
            LOGGER.warn("[resourcepack] Advertise failed: could not build properties object");
            return;
        }

        // Walk up the hierarchy to find the correct setter/field
        for (Class<?> cur = server.getClass(); cur != null && cur != Object.class; cur = cur.getSuperclass()) {
            // Within each class, declared methods are tried before declared fields, and a class is
            // finished before its superclass, so a matching field on the runtime class is used
            // ahead of a setter declared higher up.
            try {
                for (Method m : cur.getDeclaredMethods()) {
                    if (m.getParameterCount() != 1) continue;
                    Class<?> p0 = m.getParameterTypes()[0];
                    // The parameter is the properties type itself or an Optional of exactly it.
                    if (!holdsProps(p0, m.getGenericParameterTypes()[0], props)) continue;
                    // If setAccessible throws, the outer catch skips the rest of this class's
                    // methods and moves on to its fields.
                    if (!Modifier.isPublic(m.getModifiers())) m.setAccessible(true);
                    // A parameter declared as Optional<X> receives the object wrapped in
                    // Optional.of; otherwise the bare object is passed.
                    Object arg = (p0 == Optional.class) ? Optional.of(props) : props;
                    // A method that throws is passed over and the class's next method is tried.
                    try {
                        m.invoke(server, arg);
                    } catch (Throwable invokeFailed) {
                        continue;
                    }
                    LOGGER.info("[resourcepack] Advertised server pack via {}#{}({})",
                            cur.getName(), m.getName(), p0.getName());
                    return;
                }
            } catch (Throwable ignored) {}

            // Reached when no method matched or took the object. Fields get the same test, and the
            // first compatible field is overwritten.
            try {
                for (Field f : cur.getDeclaredFields()) {
                    Class<?> ft = f.getType();
                    if (!holdsProps(ft, f.getGenericType(), props)) continue;
                    // A failure from setAccessible or set here skips the remaining fields of this
                    // class and continues with the superclass.
                    if (!Modifier.isPublic(f.getModifiers())) f.setAccessible(true);
                    if (ft == Optional.class) f.set(server, Optional.of(props));
                    else f.set(server, props);
                    LOGGER.info("[resourcepack] Advertised server pack via {} field {}", cur.getName(), f.getName());
                    return;
                }
            } catch (Throwable ignored) {}
        }

        // Reached only after every class below Object has been tried without success.
        LOGGER.warn("[resourcepack] Advertise failed: no setter/field accepted {} on {}",
                props.getClass().getName(), server.getClass().getName());
    }

    /** The type is the properties object's own class, or an Optional of exactly that class. */
    private static boolean holdsProps(Class<?> raw, Type generic, Object props) {
        // The test is class identity, so a parameter typed as a supertype or interface does not
        // match, and neither does Optional<? extends X>, because its type argument is a
        // WildcardType rather than the class itself.
        return raw == props.getClass() || (raw == Optional.class && generic instanceof ParameterizedType pt
                && pt.getActualTypeArguments()[0] == props.getClass());
    }

    private static Object tryBuildServerResourcePackProperties(FabricResourcePackResolver.Result resolved) {
        Class<?> propsCls = findServerResourcePackPropertiesClass();
        if (propsCls == null) {
            LOGGER.warn("[resourcepack] Could not find MinecraftServer$ServerResourcePackProperties class");
            return null;
        }

        // The id comes from packId(), which reads the effective pack or the built-in default on
        // its own and does not use the resolved result passed in.
        UUID id = FabricResourcePackResolver.packId();
        String url = resolved.url();
        String sha1 = resolved.sha1Hex40();
        // A null result only rules out constructors that take a byte[]; constructors that take the
        // hash as a String can still be used.
        byte[] sha1Bytes = FabricResourcePackHash.sha1Hex40ToBytes(sha1);

        class_2561 prompt = class_2561.method_43470(FabricResourcePackResolver.PACK_PROMPT);
        Optional<class_2561> promptOpt = Optional.of(prompt);

        URL urlObj = null;
        URI uriObj = null;
        // URL and URI are parsed separately, and either one may stay null; a null value only rules
        // out constructors that need that type.
        try { urlObj = new URL(url); } catch (Throwable ignored) {}
        try { uriObj = URI.create(url); } catch (Throwable ignored) {}

        // The LinkedHashSet removes public constructors that also appear in the declared list and
        // keeps public ones first in the trial order.
        LinkedHashSet<Constructor<?>> ctors = new LinkedHashSet<>();
        for (Constructor<?> c : propsCls.getConstructors()) ctors.add(c);
        for (Constructor<?> c : propsCls.getDeclaredConstructors()) ctors.add(c);

        for (Constructor<?> c : ctors) {
            Class<?>[] pt = c.getParameterTypes();
            // A no-argument constructor is skipped because it would give no way to pass the URL or
            // hash.
            if (pt.length == 0) continue;
            Object[] args = new Object[pt.length];
            try {
                // The first String parameter gets the URL, and every later one gets the hex hash;
                // for example, (UUID, String, String, boolean, Optional) becomes (id, url, sha1,
                // true, promptOpt).
                int strSeen = 0;
                for (int i = 0; i < pt.length; i++) {
                    Class<?> t = pt[i];
                    if (t == UUID.class) {
                        args[i] = id;
                    } else if (t == URL.class) {
                        if (urlObj == null) throw new IllegalArgumentException("needs URL");
                        args[i] = urlObj;
                    } else if (t == URI.class) {
                        if (uriObj == null) throw new IllegalArgumentException("needs URI");
                        args[i] = uriObj;
                    } else if (t == String.class) {
                        args[i] = (strSeen++ == 0) ? url : sha1;
                    } else if (t == byte[].class) {
                        if (sha1Bytes == null) throw new IllegalArgumentException("needs sha1 bytes");
                        args[i] = sha1Bytes;
                    } else if (t == boolean.class || t == Boolean.class) {
                        // Every boolean parameter is set to true, whatever it controls.
                        args[i] = true;
                    } else if (Optional.class.isAssignableFrom(t)) {
                        // Any Optional parameter receives the prompt Optional, whatever its
                        // declared type argument.
                        args[i] = promptOpt;
                    } else if (class_2561.class.isAssignableFrom(t)) {
                        args[i] = prompt;
                    } else {
                        // Throwing here abandons this constructor; the catch below moves on to the
                        // next one.
                        throw new IllegalArgumentException("unsupported param " + t.getName());
                    }
                }
                // This lets non-public constructors be called; a failed call falls into the same
                // catch.
                c.setAccessible(true);
                return c.newInstance(args);
            } catch (Throwable ignored) {
                // keep trying ctors
            }
        }

        // Debug aid: print available ctors once
        if (LOGGED_PROPS_CTORS.compareAndSet(false, true)) {
            StringBuilder sb = new StringBuilder();
            for (Constructor<?> c : ctors) {
                sb.append("  - ").append(c.toString()).append('\n');
            }
            LOGGER.warn("[resourcepack] Could not build ServerResourcePackProperties (no compatible constructor found). Available ctors:\n{}",
                    sb.length() == 0 ? "  <none>\n" : sb.toString());
        }
        // Unlike the dump above, this warning is logged on every failed build.
        LOGGER.warn("[resourcepack] Could not build ServerResourcePackProperties (no compatible constructor found)");
        return null;
    }

    /**
     * Looks for the class in order: the type argument of a public no-arg Optional getter on
     * MinecraftServer, then a nested class of MinecraftServer by simple name, then a name
     * translated by the mapping resolver, and finally the plain dotted name.
     */
    private static Class<?> findServerResourcePackPropertiesClass() {
        // Prefer return type of optional getters if present
        try {
            Method best = null;
            Class<?> bestArg = null;
            // getMethods covers only public methods, including inherited ones.
            for (Method cand : MinecraftServer.class.getMethods()) {
                if (cand.getParameterCount() != 0) continue;
                if (cand.getReturnType() != Optional.class) continue;
                Type gret = cand.getGenericReturnType();
                if (!(gret instanceof ParameterizedType pt)) continue;
                Type[] args = pt.getActualTypeArguments();
                if (args.length != 1) continue;

                Type arg0 = args[0];
                Class<?> argClass = null;

                // The Optional's type argument is reduced to a class: it is used directly, taken
                // from a single upper bound of a wildcard, or taken from the raw type of a
                // parameterized type.
                if (arg0 instanceof Class<?> c0) {
                    argClass = c0;
                } else if (arg0 instanceof WildcardType wt) {
                    Type[] up = wt.getUpperBounds();
                    if (up.length == 1 && up[0] instanceof Class<?> c1) argClass = c1;
                } else if (arg0 instanceof ParameterizedType pt2) {
                    Type raw2 = pt2.getRawType();
                    if (raw2 instanceof Class<?> c2) argClass = c2;
                }

                if (argClass == null || argClass == Object.class) continue;

                // A class with the expected shape is returned at once; otherwise the first usable
                // getter's type is kept as a fallback.
                if (hasUrlAndHashAccessors(argClass)) return argClass;
                if (best == null) {
                    best = cand;
                    bestArg = argClass;
                }
            }
            // Any public no-arg Optional getter with a usable type argument therefore decides the
            // result, and the nested-class scan runs only when there is none.
            if (bestArg != null) return bestArg;
        } catch (Throwable ignored) {}

        // Fallback: scan nested classes
        for (Class<?> c : MinecraftServer.class.getDeclaredClasses()) {
            // Any nested class whose simple name contains the text is accepted, and the first one
            // in getDeclaredClasses order is returned.
            if ("ServerResourcePackProperties".equals(c.getSimpleName()) ||
                    c.getSimpleName().contains("ServerResourcePackProperties")) {
                return c;
            }
        }

        // Final fallback by name (mapping aware)
        try {
            MappingResolver mr = FabricLoader.getInstance().getMappingResolver();
            for (String ns : new String[]{"named", "intermediary"}) {
                try {
                    // Each namespace is tried in turn, and a lookup failure in one falls through
                    // to the next.
                    String mapped = mr.mapClassName(ns, "net.minecraft.server.MinecraftServer$ServerResourcePackProperties");
                    if (mapped != null && !mapped.isBlank()) return Class.forName(mapped);
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}

        try {
            return Class.forName("net.minecraft.server.MinecraftServer$ServerResourcePackProperties");
        } catch (ClassNotFoundException | LinkageError ignored) {
            return null;
        }
    }

    /**
     * Two shape tests, either of which is enough: a count of declared field types, or public
     * no-arg accessors named url and hash.
     */
    private static boolean hasUrlAndHashAccessors(Class<?> argClass) {
        try {
            int strCount = 0;
            int boolCount = 0;
            int textCount = 0;
            for (Field f : argClass.getDeclaredFields()) {
                Class<?> t = f.getType();
                if (t == String.class) strCount++;
                else if (t == boolean.class) boolCount++;
                else if (class_2561.class.isAssignableFrom(t)) textCount++;
            }
            // Counts cover all declared fields, static ones included, so a single extra String
            // field makes this test fail.
            if (strCount == 2 && boolCount == 1 && textCount == 1) return true;
        } catch (Throwable ignored) {}

        try {
            // getMethod finds only public methods; a missing accessor throws, which is caught, and
            // the method returns false.
            Method url = argClass.getMethod("url");
            Method hash = argClass.getMethod("hash");
            return url.getParameterCount() == 0 && hash.getParameterCount() == 0 &&
                    url.getReturnType() == String.class &&
                    (hash.getReturnType() == String.class || hash.getReturnType() == byte[].class);
        } catch (Throwable ignored) {}

        return false;
    }
}
