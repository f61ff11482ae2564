// Stand-in for Minecraft 1.20.4's SwordItem (intermediary class_1829): a tool with its material's durability.
package net.minecraft;

public class class_1829 extends class_1792 {
    public class_1829(class_1832 material, int attackDamage, float attackSpeed, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
    }
}
