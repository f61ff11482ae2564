/*
 * Adapts a server player to the engine's MyPlayer interface. giveItem turns an engine item into a
 * stack of its registered counterpart and tags it with variant data or a custom model data number.
 * It then puts the stack in the inventory or drops it, and runs the item's interact hook.
 * openCraftingTable and openFurnace open screens that no placed block backs.
 */
package com.beltevio.fabric;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.engineapi.MyPlayer;
import com.beltevio.enginecore.SquiddyAxe;
import com.beltevio.enginecore.SquiddyCraftingTable;
import com.beltevio.enginecore.SquiddyPickaxe;
import com.beltevio.enginecore.SquiddySword;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3858;
import net.minecraft.class_3914;
import net.minecraft.class_747;
import net.minecraft.class_7923;

public class FabricPlayer implements MyPlayer {
    private final class_3222 player;

    public FabricPlayer(class_3222 player) {
        this.player = player;
    }

    @Override
    public String getName() {
        return player.method_5477().getString();
    }

    @Override
    public void giveItem(CustomItem item) {
        // Get the polymer-equivalent item (client item)
        Object polymerItem = PolymerBridge.getPolymerItem(item);
        // With no mapped item, nothing is given and onInteract does not run.
        if (polymerItem == null) return;

        // Everything below sits in one try with an empty catch, including the onInteract call at
        // the end. An error at any step silently stops the rest.
        try {
            class_1792 itemObj = null;
            
            // The bridge may return an item object, an identifier string or an identifier. Strings
            // and identifiers are looked up in the item registry.
            if (polymerItem instanceof class_1792) {
                itemObj = (class_1792) polymerItem;
            } else if (polymerItem instanceof String) {
                itemObj = class_7923.field_41178.method_10223(FabricIdentifiers.parse((String) polymerItem));
            } else if (polymerItem instanceof class_2960) {
                itemObj = class_7923.field_41178.method_10223((class_2960) polymerItem);
            }

            if (itemObj == null) return;

            class_1799 stack = new class_1799(itemObj);
            
            if (item instanceof SquiddySword) {
                SquiddyVariantNbt.tagSquiddySwordForPlayer(stack, player);
            } else if (item instanceof SquiddyAxe) {
                SquiddyVariantNbt.tagSquiddyAxeForPlayer(stack, player);
            } else if (item instanceof SquiddyPickaxe) {
                SquiddyVariantNbt.tagSquiddyPickaxeForPlayer(stack, player);
            } else if (item instanceof SquiddyCraftingTable) {
                // Crafting tables get no custom model data here
            } else {
                // Set CustomModelData for client textures
                int customModelData = 1000 + Math.abs(item.getId().hashCode() % 9000);
                try {
                    // The component route is tried first. Any failure falls back to NBT.
                    Class<?> dataComponentTypesClass = Class.forName("net.minecraft.component.DataComponentTypes");
                    Object cmdType = dataComponentTypesClass.getField("CUSTOM_MODEL_DATA").get(null);
                    Class<?> cmdValueClass = Class.forName("net.minecraft.component.type.CustomModelDataComponent");
                    Object cmdValue = cmdValueClass.getConstructor(int.class).newInstance(customModelData);
                    
                    stack.getClass().getMethod("set", Class.forName("net.minecraft.component.ComponentType"), Object.class).invoke(stack, cmdType, cmdValue);
                } catch (Exception e) {
                    // Fallback for older versions
                    try {
                        class_2487 nbt = stack.method_7948();
                        nbt.method_10569("CustomModelData", customModelData);
                    } catch (Exception ignored) {}
                }
            }

            // Add to inventory, dropping the stack if it does not fit
            boolean inserted = player.method_31548().method_7394(stack);
            if (!inserted) {
                player.method_7328(stack, false);
            }

            // Trigger the item's interact behavior
            item.onInteract(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void openCraftingTable() {
        class_1937 world = player.method_37908();
        // The context is fixed to the player's block position at the moment the screen opens.
        class_2338 pos = player.method_24515();
        
        player.method_17355(new class_747(
                (syncId, inventory, p) -> new class_1714(syncId, inventory, class_3914.method_17392(world, pos)) {
                    // Returns true for any player, regardless of pos.
                    @Override
                    public boolean method_7597(class_1657 player) {
                        return true;
                    }
                },
                class_2561.method_43471("container.crafting")
        ));
    }

    @Override
    public void openFurnace() {
        player.method_17355(new class_747(
                (syncId, inventory, p) -> createFurnaceHandler(syncId, inventory),
                class_2561.method_43471("container.furnace")
        ));
    }

    /**
     * Tries three handlers in turn. The first subclasses the furnace handler so that closing also
     * returns the inventory behind its first slot. The second builds the furnace handler by
     * reflection with a new 3-slot inventory and a 4-value property delegate. The last is a bare
     * handler whose check returns false and whose slot transfer yields an empty stack.
     */
    private static class_1703 createFurnaceHandler(int syncId, class_1661 inventory) {
        try {
            return new class_3858(syncId, inventory) {
                @Override
                public void method_7595(class_1657 player) {
                    super.method_7595(player);
                    // No furnace block keeps these slots, so closing hands them back to the player.
                    method_7607(player, field_7761.get(0).field_7871);
                }
            };
        } catch (Exception e) {
            try {
                Object inv = Class.forName("net.minecraft.inventory.SimpleInventory").getConstructor(int.class)
                        .newInstance(3);
                Object props = Class.forName("net.minecraft.screen.ArrayPropertyDelegate").getConstructor(int.class)
                        .newInstance(4);
                return class_3858.class
                        .getConstructor(int.class, class_1661.class,
                                Class.forName("net.minecraft.inventory.Inventory"),
                                Class.forName("net.minecraft.screen.PropertyDelegate"))
                        .newInstance(syncId, inventory, inv, props);
            } catch (Exception e2) {
                return new class_1703(null, syncId) {
                    @Override
                    public boolean method_7597(class_1657 p) { return false; }
                    @Override
                    public class_1799 method_7601(class_1657 player, int slot) {
                        return class_1799.field_8037;
                    }
                };
            }
        }
    }
}
