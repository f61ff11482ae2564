// Stand-in for Minecraft 1.20.4's BlockStateParticleEffect (intermediary class_2388).
package net.minecraft;

public record class_2388(class_2396<class_2388> method_10295, class_2680 method_35131) implements class_2394 {
}
