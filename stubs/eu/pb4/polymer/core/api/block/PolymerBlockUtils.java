// Stand-in for Polymer's PolymerBlockUtils: keeps the block entity types that Polymer is told of.
package eu.pb4.polymer.core.api.block;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2591;

public final class PolymerBlockUtils {
    private static final Set<class_2591<?>> BLOCK_ENTITY_TYPES = new HashSet<>();

    private PolymerBlockUtils() {
    }

    public static void registerBlockEntity(class_2591<?>... types) {
        Collections.addAll(BLOCK_ENTITY_TYPES, types);
    }
}
