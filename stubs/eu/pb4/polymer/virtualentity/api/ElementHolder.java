// Stand-in for Polymer's ElementHolder: the virtual elements shown together at an attachment.
package eu.pb4.polymer.virtualentity.api;

import java.util.ArrayList;
import java.util.List;

import eu.pb4.polymer.virtualentity.api.elements.VirtualElement;

public class ElementHolder {
    private final List<VirtualElement> elements = new ArrayList<>();

    public List<VirtualElement> getElements() { return elements; }

    public boolean addElement(VirtualElement element) { return elements.add(element); }

    public void removeElement(VirtualElement element) { elements.remove(element); }
}
