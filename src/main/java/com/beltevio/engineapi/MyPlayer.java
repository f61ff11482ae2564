package com.beltevio.engineapi;

/** A player as the engine sees it. */
public interface MyPlayer {
    String getName();

    void giveItem(CustomItem item);

    void openCraftingTable();

    void openFurnace();
}
