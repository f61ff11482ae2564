// Stand-in for Minecraft 1.20.4's MinecraftServer: one world, a tick counter, players joining and leaving
// (with Fabric API's server events), the recipe list and the server's own resource pack properties.
package net.minecraft.server;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1863;
import net.minecraft.class_2561;
import net.minecraft.class_2720;
import net.minecraft.class_2966;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_1863 recipeManager = new class_1863();
    private Optional<class_7460> resourcePackProperties = Optional.empty();
    private int ticks;

    public MinecraftServer() {
        class_2966.method_12851();
        overworld = new class_3218(this);
    }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }

    public void tick() {
        ticks++;
        overworld.method_18765(() -> true);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** A player joins: placed in the world, sent the server's own pack, then the join event. */
    public class_3222 join(String name, UUID uuid) {
        class_3222 player = new class_3222(this, overworld, uuid, name);
        playerManager.method_14571().add(player);
        overworld.method_8649(player);
        resourcePackProperties.ifPresent(p -> player.field_13987.method_14364(new class_2720(p.comp_2156(), p.comp_784(), p.comp_785(), p.comp_786(), p.comp_787())));
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, player.field_13987::method_14364, this);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.method_14571().remove(player);
        player.method_31472();
    }

    public class_3218 method_30002() { return overworld; }

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return playerManager; }

    public class_1863 method_3772() { return recipeManager; }

    /** isStopping */
    /** isStopped: the stand-in server runs until the program ends. */
    public boolean method_16043() { return false; }

    public Optional<class_7460> method_43659() { return resourcePackProperties; }

    public record class_7460(UUID comp_2156, String comp_784, String comp_785, boolean comp_786, class_2561 comp_787) {
    }
}
