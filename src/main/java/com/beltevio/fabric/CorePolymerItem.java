/*
 * Server-side item that Polymer shows to clients as a different item with a separate model id.
 * Both are fixed at construction and are returned for every stack and player, including a null
 * player.
 */
package com.beltevio.fabric;

import eu.pb4.polymer.core.api.item.PolymerItem;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public class CorePolymerItem extends class_1792 implements PolymerItem {
    private final class_1792 fallback;
    private final class_2960 modelId;

    public CorePolymerItem(class_1792.class_1793 settings, class_1792 fallback, class_2960 modelId) {
        super(settings);
        this.fallback = fallback;
        this.modelId = modelId;
    }

    @Override
    public class_1792 getPolymerItem(class_1799 itemStack, @Nullable class_3222 player) {
        // Ignores the stack and player, so every copy of this item maps to the same client item.
        return fallback;
    }

    @Override
    public class_2960 getPolymerItemModel(class_1799 itemStack, @Nullable class_3222 player) {
        return modelId;
    }
}
