// The README's example: the stand-in server with the mod loaded, a player who joins and is given a squiddy
// sword, and what that player now holds and what a client is sent for it. Run through the stand-in launcher,
// which applies the mixins and calls the mod's initializer first.
package com.beltevio.example;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.enginecore.InternalRegistry;
import com.beltevio.enginecore.SquiddySword;
import com.beltevio.enginecore.SquiddySwordTier;
import com.beltevio.fabric.FabricPlayer;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2653;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class GiveSwordExample {
    private GiveSwordExample() {
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        server.start();
        class_3222 player = server.join("Alex", UUID.nameUUIDFromBytes("Alex".getBytes(StandardCharsets.UTF_8)));
        server.tick();

        CustomItem sword = InternalRegistry.all().stream()
                .filter(i -> i instanceof SquiddySword s && s.getTier() == SquiddySwordTier.IRON)
                .findFirst().orElseThrow();
        new FabricPlayer(player).giveItem(sword);
        class_1799 held = player.method_31548().method_7391();
        System.out.println("Alex holds: " + held.method_7909() + " x" + held.method_7947() + ", tags " + held.method_7969());

        // The next tick syncs the changed slot to Alex's client.
        server.tick();
        int last = player.field_13987.sent.size() - 1;
        class_2653 packet = (class_2653) player.field_13987.sent.get(last);
        class_1799 client = (class_1799) player.field_13987.written.get(last).values.get(3);
        System.out.println("A client is sent for slot " + packet.method_11450() + ": " + client.method_7909()
                + " with model number " + client.method_7969().method_10550("CustomModelData")
                + ", named " + client.method_7964().getString());
    }
}
