// Stand-in for Minecraft 1.20.4's DyeColor (intermediary class_1767) with each colour's map colour id.
package net.minecraft;

public enum class_1767 {
    field_7952("white", 8), field_7946("orange", 15), field_7958("magenta", 16), field_7951("light_blue", 17),
    field_7947("yellow", 18), field_7961("lime", 19), field_7954("pink", 20), field_7944("gray", 21),
    field_7967("light_gray", 22), field_7955("cyan", 23), field_7945("purple", 24), field_7966("blue", 25),
    field_7957("brown", 26), field_7942("green", 27), field_7964("red", 28), field_7963("black", 29);

    private final String name;
    private final class_3620 mapColor;

    class_1767(String name, int mapColorId) {
        this.name = name;
        // A fresh map colour per dye; Minecraft's DyeColor reuses the shared MapColor constants.
        this.mapColor = new class_3620(mapColorId);
    }

    public String method_7792() { return name; }

    public class_3620 method_7794() { return mapColor; }
}
