// Stand-in for Minecraft 1.20.4's AxeItem (intermediary class_1743): a tool with its material's durability.
package net.minecraft;

public class class_1743 extends class_1792 {
    public class_1743(class_1832 material, float attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
    }
}
