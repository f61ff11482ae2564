// Stand-in for Minecraft 1.20.4's LightBlock (intermediary class_6089): an invisible block with a light level.
package net.minecraft;

public class class_6089 extends class_2248 {
    public static final class_2758 field_31187 = class_2741.field_12538;

    public class_6089(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_31187, 15));
    }
}
