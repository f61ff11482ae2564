package com.beltevio.enginecore;

import com.beltevio.engineapi.CustomItem;
import com.beltevio.engineapi.MyPlayer;

/** A squiddy tool of one tier: id {@code squiddy_<tier suffix>_<kind>}, based on the tier's vanilla tool. */
abstract class SquiddyTool implements CustomItem {
    private final String id;
    private final String vanillaItemId;
    private final String creativeTabId;

    SquiddyTool(String kind, String pathSuffix, String vanillaItemId, String creativeTabId) {
        this.id = "squiddy_" + pathSuffix + "_" + kind;
        this.vanillaItemId = vanillaItemId;
        this.creativeTabId = creativeTabId;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getVanillaReferenceId() {
        return vanillaItemId;
    }

    @Override
    public String getCreativeTabId() {
        return creativeTabId;
    }

    /** Tools do nothing when given. */
    @Override
    public void onInteract(MyPlayer player) {
    }
}
