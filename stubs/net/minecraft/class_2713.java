// Stand-in for Minecraft 1.20.4's UnlockRecipesS2CPacket (intermediary class_2713): only looked up by name.
package net.minecraft;

public class class_2713 implements class_2596 {
    @Override
    public void method_11052(class_2540 buf) {
    }
}
