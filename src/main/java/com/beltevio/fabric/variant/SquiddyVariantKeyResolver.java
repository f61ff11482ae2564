/*
 * Each resolve method asks AccountVariantService for the viewer's claim of its own tool kind, by
 * uuid and name. It hands that claim, the tool's VARIANT_KEYS and the stack's stored key from
 * SquiddyVariantNbt to listedOr.
 */
package com.beltevio.fabric.variant;

import com.beltevio.enginecore.SquiddyAxe;
import com.beltevio.enginecore.SquiddyPickaxe;
import com.beltevio.enginecore.SquiddySword;
import com.beltevio.fabric.SquiddyVariantNbt;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * The variant a tool is shown in: the viewer's claimed key when there is a viewer and the key is listed,
 * else the stack's stored visual key.
 */
public final class SquiddyVariantKeyResolver {
    private SquiddyVariantKeyResolver() {
    }

    public static String resolveSwordVariantKey(class_1799 stack, class_3222 viewer) {
        // With a null viewer no claim is read and the claims file is not touched, so the stored
        // key is returned.
        String claimed = viewer == null ? null : AccountVariantService.INSTANCE.squiddySwordVariantKey(
                viewer.method_5667(), viewer.method_5477().getString());
        return listedOr(claimed, SquiddySword.VARIANT_KEYS, SquiddyVariantNbt.squiddySwordVisualKey(stack));
    }

    public static String resolveAxeVariantKey(class_1799 stack, class_3222 viewer) {
        String claimed = viewer == null ? null : AccountVariantService.INSTANCE.squiddyAxeVariantKey(
                viewer.method_5667(), viewer.method_5477().getString());
        return listedOr(claimed, SquiddyAxe.VARIANT_KEYS, SquiddyVariantNbt.squiddyAxeVisualKey(stack));
    }

    public static String resolvePickaxeVariantKey(class_1799 stack, class_3222 viewer) {
        String claimed = viewer == null ? null : AccountVariantService.INSTANCE.squiddyPickaxeVariantKey(
                viewer.method_5667(), viewer.method_5477().getString());
        return listedOr(claimed, SquiddyPickaxe.VARIANT_KEYS, SquiddyVariantNbt.squiddyPickaxeVisualKey(stack));
    }

    /**
     * The claim must be an exact member of keys. AccountVariantService lower-cases it first, so a
     * claim of Emerald arrives as emerald, and if emerald is not listed the stored key wins.
     */
    private static String listedOr(String claimed, List<String> keys, String stored) {
        return claimed != null && keys.contains(claimed) ? claimed : stored;
    }
}
