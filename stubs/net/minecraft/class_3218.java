// Stand-in for Minecraft 1.20.4's ServerWorld (intermediary class_3218): sends sounds, particles and block
// updates to the players in it, and keeps the map states and the map id counter.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final Map<String, class_22> mapStates = new HashMap<>();
    private int nextMapId;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (e instanceof class_3222 p) {
                players.add(p);
            }
        }
        return players;
    }

    /** tick */
    public void method_18765(BooleanSupplier shouldKeepTicking) { tickWorld(); }

    @Override public int method_17889() { return nextMapId++; }

    public class_22 method_17891(String id) { return mapStates.get(id); }

    public void method_17890(String id, class_22 state) { mapStates.put(id, state); }

    /** spawnParticles: one particle packet to each player within 32 blocks; the number of players reached. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (class_3222 p : method_18456()) {
            if (near(p, x, y, z, 32.0)) {
                p.field_13987.method_14364(new class_2675(particle, false, x, y, z, (float) dx, (float) dy, (float) dz, (float) speed, count));
                sent++;
            }
        }
        return sent;
    }

    @Override
    public void method_8465(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        sendSound(except, x, y, z, sound, category, volume, pitch, seed);
    }

    /** playSoundFromEntity: sent at the entity by itself, not through playSound. */
    @Override
    public void method_8449(class_1657 except, class_1297 entity, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        // A positional sound packet; Minecraft sends a packet tied to the entity instead.
        sendSound(except, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, category, volume, pitch, seed);
    }

    private void sendSound(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        for (class_3222 p : method_18456()) {
            if (p != except && near(p, x, y, z, volume > 1.0F ? 16.0 * volume : 16.0)) {
                p.field_13987.method_14364(new class_2767(sound, category, x, y, z, volume, pitch, seed));
            }
        }
    }

    /**
     * Every player gets the block packet at once, wherever they are; Minecraft sends block changes
     * only to players watching that chunk.
     */
    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        for (class_3222 p : method_18456()) {
            p.field_13987.method_14364(new class_2626(pos, newState));
        }
    }

    private static boolean near(class_1297 p, double x, double y, double z, double r) {
        double dx = p.method_23317() - x, dy = p.method_23318() - y, dz = p.method_23321() - z;
        return dx * dx + dy * dy + dz * dz <= r * r;
    }
}
