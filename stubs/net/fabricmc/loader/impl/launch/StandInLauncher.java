// Stand-in for Fabric Loader's launcher: reads fabric.mod.json, applies the mod's mixins with the real Mixin
// library through a Java agent, then calls the main entrypoints.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Boots before any game class loads: a game class loaded earlier keeps its bytes, so reach the game only
 * through classes loaded by name after {@link #boot()}.
 */
public final class StandInLauncher {
    private static final List<Throwable> TRANSFORM_ERRORS = Collections.synchronizedList(new ArrayList<>());
    private static boolean booted;

    private StandInLauncher() {
    }

    /** Runs the class named by args[0] with the rest of the arguments, after {@link #boot()}. */
    public static void main(String[] args) throws Exception {
        boot();
        Class.forName(args[0]).getMethod("main", String[].class)
                .invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        failOnTransformErrors();
    }

    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        JsonObject mod;
        try (Reader in = new InputStreamReader(
                StandInLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FabricLoaderImpl.INSTANCE.addMod(mod.get("id").getAsString(), mod.get("version").getAsString());

        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.phaseConsumer.accept(Phase.DEFAULT);
        IMixinTransformer transformer = service.transformerFactory().createTransformer();
        // The agent attaches through a child process whose exit is handled on the JDK's reaper thread; a class it
        // loads runs the transformer there, and Mixin's first setup overflows that thread's 128 KB default stack.
        System.setProperty("jdk.lang.processReaperUseDefaultStackSize", "true");
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // JDK classes (no loader) are never mixin targets; one may load on the small-stack process reaper thread.
                if (name == null || loader == null) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable t) {
                    // The JVM drops what a transformer throws and loads the class unchanged.
                    t.printStackTrace();
                    TRANSFORM_ERRORS.add(t);
                    return null;
                }
            }
        });

        try {
            // The game fills its registries (Bootstrap.initialize) before mods initialize.
            Class.forName("net.minecraft.class_2966").getMethod("method_12851").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot bootstrap the game", e);
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            try {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + entrypoint, e);
            }
        }
        failOnTransformErrors();
    }

    /** What the Mixin transformer threw so far; each such class loaded without its mixins. */
    public static List<Throwable> transformErrors() {
        return TRANSFORM_ERRORS;
    }

    private static void failOnTransformErrors() {
        if (!TRANSFORM_ERRORS.isEmpty()) {
            throw new IllegalStateException("Mixin transformer errors: " + TRANSFORM_ERRORS);
        }
    }
}
