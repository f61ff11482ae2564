// Stand-in for Fabric Loader's MappingResolverImpl: a named-to-intermediary table of the names the mod looks up.
// The game runs in intermediary names, so any other lookup returns the name unchanged.
package net.fabricmc.loader.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.MappingResolver;

public final class MappingResolverImpl implements MappingResolver {
    private static final Map<String, String> NAMED = Map.of(
            "net.minecraft.network.packet.s2c.play.UnlockRecipesS2CPacket", "net.minecraft.class_2713",
            "net.minecraft.server.MinecraftServer$ServerResourcePackProperties", "net.minecraft.server.MinecraftServer$class_7460",
            "net.minecraft.world.World", "net.minecraft.class_1937",
            "net.minecraft.server.world.ServerWorld", "net.minecraft.class_3218",
            "net.minecraft.world.World getNextMapId()I", "method_17889");

    @Override
    public String mapClassName(String namespace, String className) {
        return map(namespace, className, className);
    }

    @Override
    public String mapMethodName(String namespace, String owner, String name, String descriptor) {
        return map(namespace, owner + " " + name + descriptor, name);
    }

    @Override
    public Collection<String> getNamespaces() {
        return List.of("named", "intermediary");
    }

    private static String map(String namespace, String key, String name) {
        return "named".equals(namespace) ? NAMED.getOrDefault(key, name) : name;
    }
}
