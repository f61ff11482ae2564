/*
 * Brackets the write of a class_2649 packet with enter and leave calls on
 * SquiddyPolymerSyncContext. HEAD resolves the packet viewer's open handler for the packet's sync
 * id and records it with the number of stacks the packet carries. TAIL leaves that context. The
 * two hooks must stay paired so the recorded state does not outlive the write.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.SquiddyPolymerSyncContext;

import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2649;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2649.class)
public class InventoryS2CPacketMixin {
	@Inject(method = "write", at = @At("HEAD"))
	private void squiddy$beginWrite(class_2540 buf, CallbackInfo ci) {
		class_2649 self = (class_2649) (Object) this;
		class_3222 viewer = SquiddyPolymerSyncContext.packetViewer();
		class_1703 handler = SquiddyPolymerSyncContext.resolveOpenHandler(viewer, self.method_11440());
		SquiddyPolymerSyncContext.enterInventoryPacket(handler, self.method_11441().size());
	}

	@Inject(method = "write", at = @At("TAIL"))
	private void squiddy$endWrite(class_2540 buf, CallbackInfo ci) {
		SquiddyPolymerSyncContext.leaveInventoryPacket();
	}
}
