package com.beltevio.engineapi;

/** A block-backed custom item. */
public interface CustomBlock extends CustomItem {
}
