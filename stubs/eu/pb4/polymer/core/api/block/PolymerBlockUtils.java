// Stand-in for Polymer's PolymerBlockUtils. Polymer keeps the registered block entities' data from clients;
// the stand-in game sends clients no block entity data, so there is nothing to keep from them.
package eu.pb4.polymer.core.api.block;

import net.minecraft.class_2591;

public final class PolymerBlockUtils {
    private PolymerBlockUtils() {
    }

    public static void registerBlockEntity(class_2591<?>... types) {
    }
}
