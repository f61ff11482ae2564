// Stand-in for Minecraft 1.20.4's SoundEvents (intermediary class_3417): the registered sounds the stand-in
// game plays. Named plainly: the mod names none of them.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 WOOD_BREAK = register("block.wood.break");
    public static final class_3414 WOOD_PLACE = register("block.wood.place");
    public static final class_3414 STONE_BREAK = register("block.stone.break");
    public static final class_3414 STONE_PLACE = register("block.stone.place");
    public static final class_3414 ITEM_FRAME_ADD_ITEM = register("entity.item_frame.add_item");
    public static final class_3414 ITEM_FRAME_PLACE = register("entity.item_frame.place");

    private static class_3414 register(String path) {
        class_2960 id = new class_2960(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private class_3417() {
    }
}
