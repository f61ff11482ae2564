// Stand-in for Polymer's resource pack model requests: each new model gets the next model number of its item.
package eu.pb4.polymer.resourcepack.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public final class PolymerResourcePackUtils {
    /** Every model requested so far, in order. */
    public static final List<PolymerModelData> REQUESTS = new ArrayList<>();

    private PolymerResourcePackUtils() {
    }

    public static synchronized PolymerModelData requestModel(class_1792 vanillaItem, class_2960 modelPath) {
        for (PolymerModelData r : REQUESTS) {
            if (r.item() == vanillaItem && r.modelPath().equals(modelPath)) {
                return r;
            }
        }
        int value = 1 + (int) REQUESTS.stream().filter(r -> r.item() == vanillaItem).count();
        PolymerModelData data = new ModelData(vanillaItem, value, modelPath);
        REQUESTS.add(data);
        return data;
    }

    private record ModelData(class_1792 item, int value, class_2960 modelPath) implements PolymerModelData {
    }
}
