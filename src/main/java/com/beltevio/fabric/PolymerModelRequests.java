package com.beltevio.fabric;

import eu.pb4.polymer.resourcepack.api.PolymerResourcePackUtils;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * Asks Polymer for the custom model data number of an item model.
 */
final class PolymerModelRequests {
    private PolymerModelRequests() {
    }

    static int requestCustomModelData(class_1792 vanillaItem, class_2960 modelId) {
        return PolymerResourcePackUtils.requestModel(vanillaItem, modelId).value();
    }
}
