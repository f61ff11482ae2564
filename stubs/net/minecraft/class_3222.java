// Stand-in for Minecraft 1.20.4's ServerPlayerEntity (intermediary class_3222): a joined player with its
// network handler, interaction manager and screen syncing. The game would build it from a GameProfile.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final String name;
    public final class_3244 field_13987;
    public final class_3225 field_13974;
    public final List<class_2561> messages = new ArrayList<>();
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world);
        this.uuid = uuid;
        this.name = name;
        this.field_13987 = new class_3244(server, this);
        this.field_13974 = new class_3225(this);
        field_7498.syncPlayer = this;
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        field_7512 = handler;
        handler.syncPlayer = this;
        handler.method_34252();
        return OptionalInt.of(screenHandlerSyncId);
    }

    /** closeHandledScreen: the open handler is closed, then the player's own is back. */
    public void method_7346() {
        field_7512.method_7595(this);
        field_7512 = field_7498;
    }

    @Override public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    /** tick: closes a screen the player may no longer use. */
    @Override
    public void method_5773() {
        if (field_7512 != field_7498 && !field_7512.method_7597(this)) {
            method_7346();
        }
        field_7512.method_7623();
    }
}
