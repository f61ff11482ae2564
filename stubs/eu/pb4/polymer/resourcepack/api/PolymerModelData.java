// Stand-in for Polymer's PolymerModelData: a requested model, its client item and its model number.
package eu.pb4.polymer.resourcepack.api;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

public interface PolymerModelData {
    int value();

    class_1792 item();

    class_2960 modelPath();
}
