// Stand-in for Polymer's ElementHolder: the virtual elements shown together at an attachment.
package eu.pb4.polymer.virtualentity.api;

import java.util.ArrayList;
import java.util.List;

import eu.pb4.polymer.virtualentity.api.attachment.HolderAttachment;
import eu.pb4.polymer.virtualentity.api.elements.VirtualElement;

public class ElementHolder {
    private final List<VirtualElement> elements = new ArrayList<>();
    private HolderAttachment attachment;

    public List<VirtualElement> getElements() { return elements; }

    public <T extends VirtualElement> T addElement(T element) {
        elements.add(element);
        return element;
    }

    public void removeElement(VirtualElement element) { elements.remove(element); }

    public void setAttachment(HolderAttachment attachment) { this.attachment = attachment; }

    /** Detaches the holder from where it is shown and drops its elements. */
    public void destroy() {
        if (attachment != null) {
            attachment.destroy();
            attachment = null;
        }
        elements.clear();
    }
}
