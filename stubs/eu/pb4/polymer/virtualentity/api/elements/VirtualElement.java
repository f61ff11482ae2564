// Stand-in for Polymer's VirtualElement: a client-only entity part of an element holder.
package eu.pb4.polymer.virtualentity.api.elements;

import net.minecraft.class_1268;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public interface VirtualElement {
    InteractionHandler getInteractionHandler(class_3222 player);

    /** What a player's click on the element does. */
    interface InteractionHandler {
        default void interact(class_3222 player, class_1268 hand) {
        }

        default void interactAt(class_3222 player, class_1268 hand, class_243 pos) {
        }

        default void attack(class_3222 player) {
        }
    }
}
