/*
 * Sets the mod up once at load, in a fixed order: blocks and items are registered first, then one
 * crack overlay item for each slot of SquiddyCrackOverlayPolymerItem.ITEMS, then the furnace
 * models are requested from Polymer. Last, the pack join scheduler is initialised and hooked to
 * player joins, and a server-started listener has the pack advertised.
 */
package com.beltevio.fabric;

import com.beltevio.fabric.compat.ItemSettingsCompat;
import com.beltevio.fabric.resourcepack.FabricResourcePackAdvertiser;
import com.beltevio.fabric.resourcepack.FabricResourcePackJoinScheduler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's entrypoint: registers the blocks and items, requests the furnace models, and sends the resource
 * pack to the server and to each joining player.
 */
public class SquidServersItemsMod implements ModInitializer {
    @Override
    public void onInitialize() {
        FabricPolymerBlocks.registerAll();
        FabricPolymerItems.registerAll();
        // Slot i is filled with the item registered as crack_overlay_i, so an array of length 4
        // gives crack_overlay_0 to crack_overlay_3, each built with its own stage number.
        for (int stage = 0; stage < SquiddyCrackOverlayPolymerItem.ITEMS.length; stage++) {
            class_2960 id = FabricIdentifiers.engineRegistryId("crack_overlay_" + stage);
            SquiddyCrackOverlayPolymerItem.ITEMS[stage] = class_2378.method_10230(class_7923.field_41178, id,
                    new SquiddyCrackOverlayPolymerItem(ItemSettingsCompat.withId(new class_1792.class_1793(), id), stage));
        }
        FabricFurnacePolymerCmd.registerPolymerModels();

        FabricResourcePackJoinScheduler.init();
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> FabricResourcePackJoinScheduler.schedule(handler.field_14140, server));
        ServerLifecycleEvents.SERVER_STARTED.register(FabricResourcePackAdvertiser::ensureAdvertised);
    }
}
