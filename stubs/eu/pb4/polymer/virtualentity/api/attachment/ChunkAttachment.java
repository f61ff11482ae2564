// Stand-in for Polymer's ChunkAttachment: pins a holder to a position of a world. The stand-in keeps the
// attachments by position so a click can be routed to them.
package eu.pb4.polymer.virtualentity.api.attachment;

import java.util.HashMap;
import java.util.Map;

import eu.pb4.polymer.virtualentity.api.ElementHolder;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public final class ChunkAttachment implements HolderAttachment {
    private static final Map<class_3218, Map<class_2338, ChunkAttachment>> ATTACHED = new HashMap<>();

    private final ElementHolder holder;
    private final Map<class_2338, ChunkAttachment> place;
    private final class_2338 pos;

    private ChunkAttachment(ElementHolder holder, class_3218 world, class_2338 pos) {
        this.holder = holder;
        this.place = ATTACHED.computeIfAbsent(world, w -> new HashMap<>());
        this.pos = pos;
        place.put(pos, this);
        holder.setAttachment(this);
    }

    public static HolderAttachment ofTicking(ElementHolder holder, class_3218 world, class_2338 pos) {
        return new ChunkAttachment(holder, world, pos);
    }

    @Override
    public void destroy() {
        place.remove(pos, this);
    }

    /** The holder attached at the position, or null. */
    public static ElementHolder holderAt(class_3218 world, class_2338 pos) {
        ChunkAttachment a = ATTACHED.getOrDefault(world, Map.of()).get(pos);
        return a == null ? null : a.holder;
    }
}
