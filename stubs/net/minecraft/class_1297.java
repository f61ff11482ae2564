// Stand-in for Minecraft 1.20.4's Entity (intermediary class_1297): position, rotation, tags and NBT.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    protected UUID uuid = UUID.randomUUID();
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean invisible;
    private boolean invulnerable;
    private boolean removed;
    private final Set<String> commandTags = new HashSet<>();
    public float field_6017;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }

    public void method_5866(class_1937 world) { this.world = world; }

    public UUID method_5667() { return uuid; }

    /**
     * A fixed translatable text in this stub, unlike Minecraft, which gives the custom name or the
     * entity type's name.
     */
    public class_2561 method_5477() { return class_2561.method_43471("entity"); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public float method_36455() { return pitch; }

    public void method_36457(float pitch) { this.pitch = pitch; }

    public float method_5751() { return 0.0F; }

    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }

    /** getCameraPosVec */
    public class_243 method_5836(float tickDelta) { return method_33571(); }

    /** getRotationVec: the unit look vector from yaw and pitch. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, unlike Minecraft, which interpolates pitch and yaw between ticks.
        double p = Math.toRadians(pitch);
        double yw = Math.toRadians(-yaw);
        return new class_243(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    /** getHorizontalFacing: from the yaw. */
    public class_2350 method_5735() {
        class_243 look = new class_243(-Math.sin(Math.toRadians(yaw)), 0, Math.cos(Math.toRadians(yaw)));
        return class_2350.method_10142(look.field_1352, 0, look.field_1350);
    }

    public Set<String> method_5752() { return commandTags; }

    public boolean method_5780(String tag) { return commandTags.add(tag); }

    public void method_5648(boolean invisible) { this.invisible = invisible; }

    public boolean method_5767() { return invisible; }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    public void method_31472() { removed = true; }

    public boolean method_31481() { return removed; }

    /**
     * An empty body in this stub; Minecraft's runs the entity's base tick.
     */
    public void method_5773() {
    }

    /** writeNbt */
    public class_2487 method_5647(class_2487 nbt) {
        // Only the two flags and the subclass data are written in this stub; Minecraft's also
        // saves position, motion, rotation, UUID and command tags.
        nbt.method_10556("Invisible", invisible);
        nbt.method_10556("Invulnerable", invulnerable);
        method_5652(nbt);
        return nbt;
    }

    /** readNbt */
    public void method_5651(class_2487 nbt) {
        invisible = nbt.method_10577("Invisible");
        invulnerable = nbt.method_10577("Invulnerable");
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }

    /** fall: called as the entity moves down; what landing does is up to subclasses. */
    protected void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 landedPosition) {
        if (onGround) {
            field_6017 = 0.0F;
        } else if (heightDifference < 0.0) {
            field_6017 -= (float) heightDifference;
        }
    }
}
