package com.beltevio.fabric.mixin;

import com.beltevio.fabric.SquiddyPolymerSyncContext;

import net.minecraft.class_1799;
import net.minecraft.class_2540;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2540.class)
public class PacketByteBufMixin {
	/**
	 * Counted at the tail, so while a stack is written the inventory packet's entry is the number of stacks
	 * written before it.
	 */
	@Inject(method = "writeItemStack", at = @At("TAIL"))
	private void squiddy$countItemStackWrite(class_1799 stack, CallbackInfoReturnable<class_2540> cir) {
		SquiddyPolymerSyncContext.itemStackWritten();
	}
}
