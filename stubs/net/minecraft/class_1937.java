// Stand-in for Minecraft 1.20.4's World (intermediary class_1937): block states, block entities with their
// tickers, entities, time, raycasts and sounds in one flat, always-loaded world.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() { return field_9236; }

    public abstract MinecraftServer method_8503();

    /** getNextMapId */
    public abstract int method_17889();

    /**
     * Always the overworld here; Minecraft returns the world's own key.
     */
    public class_5321<class_1937> method_27983() { return field_25179; }

    public long method_8510() { return time; }

    public boolean method_22340(class_2338 pos) { return true; }

    public boolean method_8505(class_1657 player, class_2338 pos) { return true; }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /** setBlockState: replaces the state; a new block's entity is created, an old one's removed; flag 2 tells listeners. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // No build-height check here, and flag 1 brings no neighbour updates, unlike Minecraft.
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        states.put(pos, state);
        class_2586 be = blockEntities.get(pos);
        if (old.method_26204() != state.method_26204()) {
            if (be != null) {
                blockEntities.remove(pos).method_11012();
            }
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 created = provider.method_10123(pos, state);
                if (created != null) {
                    method_8438(created);
                }
            }
        } else if (be != null) {
            be.method_31664(state);
        }
        if ((flags & 2) != 0) {
            method_8413(pos, old, state, flags);
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** addBlockEntity: places a (loaded or new) block entity at its position in this world. */
    public void method_8438(class_2586 be) {
        class_2586 old = blockEntities.put(be.method_11016(), be);
        if (old != null && old != be) {
            old.method_11012();
        }
        be.method_31662(this);
    }

    /**
     * Empty here; Minecraft notifies the world's listeners, such as the server queueing the
     * changed block for players.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public boolean method_8649(class_1297 entity) {
        entity.method_5866(this);
        return entities.add(entity);
    }

    /** getEntitiesByClass: live entities of the class standing in the box that match. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        // Tests only the entity's position point against the box; Minecraft tests its bounding box
        // for intersection.
        for (class_1297 e : entities) {
            if (type.isInstance(e) && !e.method_31481() && box.method_1008(e.method_23317(), e.method_23318(), e.method_23321())
                    && predicate.test(type.cast(e))) {
                out.add(type.cast(e));
            }
        }
        return out;
    }

    public List<class_1297> entities() {
        entities.removeIf(class_1297::method_31481);
        return entities;
    }

    /** raycast: the first non-air block along the segment, in steps of 1/100 block, else a miss. */
    public class_3965 method_17742(class_3959 context) {
        // Any non-air block counts as a full cube, found by sampling every 1/100 block; Minecraft
        // walks block boundaries exactly against each block's outline or collision shape.
        class_243 d = new class_243(context.end.field_1352 - context.start.field_1352, context.end.field_1351 - context.start.field_1351,
                context.end.field_1350 - context.start.field_1350);
        double len = Math.sqrt(d.field_1352 * d.field_1352 + d.field_1351 * d.field_1351 + d.field_1350 * d.field_1350);
        int steps = (int) Math.ceil(len * 100);
        class_2338 prev = class_2338.method_49637(context.start.field_1352, context.start.field_1351, context.start.field_1350);
        for (int i = 1; i <= steps; i++) {
            class_243 p = context.start.method_1019(d.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            if (!pos.equals(prev) && !method_8320(pos).method_26215()) {
                class_2350 side = class_2350.method_10142(prev.method_10263() - pos.method_10263(), prev.method_10264() - pos.method_10264(),
                        prev.method_10260() - pos.method_10260());
                return new class_3965(p, side, pos, false);
            }
            prev = pos;
        }
        class_2350 facing = class_2350.method_10142(-d.field_1352, -d.field_1351, -d.field_1350);
        return class_3965.method_17778(context.end, facing, prev);
    }

    /** playSound with a sound event: played as its registry entry. */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_8465(except, x, y, z, class_7923.field_41172.method_47983(sound), category, volume, pitch, field_9229.method_43055());
    }

    public abstract void method_8465(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed);

    public abstract void method_8449(class_1657 except, class_1297 entity, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed);

    /** One game tick: block entity tickers, then entities. */
    protected void tickWorld() {
        // Block entities tick before entities here; Minecraft's server world ticks entities first.
        time++;
        for (class_2586 be : List.copyOf(blockEntities.values())) {
            tickBlockEntity(be);
        }
        for (class_1297 e : List.copyOf(entities())) {
            e.method_5773();
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(T be) {
        class_2680 state = method_8320(be.method_11016());
        if (!be.method_11015() && state.method_26204() instanceof class_2343 provider) {
            class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.method_11017());
            if (ticker != null) {
                ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }
}
