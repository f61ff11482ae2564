// Stand-in for Minecraft 1.20.4's PickaxeItem (intermediary class_1810): a tool with its material's durability.
package net.minecraft;

public class class_1810 extends class_1792 {
    public class_1810(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
    }
}
