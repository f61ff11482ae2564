// Stand-in for Polymer's InteractionElement: an invisible box that hands clicks to its handler.
package eu.pb4.polymer.virtualentity.api.elements;

import net.minecraft.class_243;
import net.minecraft.class_3222;

public class InteractionElement implements VirtualElement {
    private final InteractionHandler handler;
    /**
     * These fields are only stored; Polymer's element sends offset, size and response to clients.
     */
    private class_243 offset = new class_243(0, 0, 0);
    private float width;
    private float height;
    private boolean response;

    public InteractionElement(InteractionHandler handler) {
        this.handler = handler;
    }

    @Override public InteractionHandler getInteractionHandler(class_3222 player) { return handler; }

    public void setOffset(class_243 offset) { this.offset = offset; }

    public void setWidth(float width) { this.width = width; }

    public void setHeight(float height) { this.height = height; }

    public void setResponse(boolean response) { this.response = response; }
}
