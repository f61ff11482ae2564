/*
 * Mixin accessor that lets this mod read field_22482 as a class_1657 and field_22479 as a
 * class_1731 from any class_4861.
 */
package com.beltevio.fabric.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4861.class)
public interface ForgingScreenHandlerAccessor {
	@Accessor("field_22482")
	class_1657 squidserversitems$forgePlayer();

	@Accessor("field_22479")
	class_1731 squidserversitems$forgeOutput();
}
