package com.beltevio.engineapi;

import org.jetbrains.annotations.Nullable;

/** An item defined by the engine. */
public interface CustomItem {
    String getId();

    /** Vanilla item id the client item is based on, or null. */
    @Nullable String getVanillaReferenceId();

    /** Creative tab id, or null for the default tab. */
    @Nullable String getCreativeTabId();

    void onInteract(MyPlayer player);
}
