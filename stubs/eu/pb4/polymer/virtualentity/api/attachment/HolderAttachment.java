// Stand-in for Polymer's HolderAttachment: where an element holder is attached.
package eu.pb4.polymer.virtualentity.api.attachment;

public interface HolderAttachment {
    void destroy();
}
