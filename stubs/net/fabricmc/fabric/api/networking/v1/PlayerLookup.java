// Stand-in for Fabric API's PlayerLookup: the players of a world that can see a position (within 128 blocks).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> tracking(class_3218 world, class_2338 pos) {
        return world.method_18456().stream().filter(p -> Math.abs(p.method_23317() - pos.method_10263()) <= 128
                && Math.abs(p.method_23321() - pos.method_10260()) <= 128).toList();
    }
}
