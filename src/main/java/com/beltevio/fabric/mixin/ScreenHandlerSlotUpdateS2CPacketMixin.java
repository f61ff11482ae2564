/*
 * Before a class_2653 packet is written, decides whether its single slot should be serialized for
 * the packet's viewer and stores that flag in SquiddyPolymerSyncContext. After the write, the flag
 * is cleared. The decision uses the sync id from method_11452 to find the viewer's open handler,
 * and the slot index from method_11450.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.SquiddyPolymerSyncContext;

import net.minecraft.class_1703;
import net.minecraft.class_2540;
import net.minecraft.class_2653;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2653.class)
public abstract class ScreenHandlerSlotUpdateS2CPacketMixin {
	@Shadow
	public abstract int method_11452();

	@Shadow
	public abstract int method_11450();

	@Inject(method = "write", at = @At("HEAD"))
	private void squiddy$beginWrite(class_2540 buf, CallbackInfo ci) {
		// Resolve the viewer's open handler for this sync id before deciding whether to rewrite the slot packet.
		int syncId = this.method_11452();
		// Sync ids -1 and -2 are excluded before any handler lookup and set the flag to false.
		if (syncId == -1 || syncId == -2) {
			SquiddyPolymerSyncContext.setSingleSlotPacket(false);
			return;
		}
		class_3222 viewer = SquiddyPolymerSyncContext.packetViewer();
		class_1703 handler = SquiddyPolymerSyncContext.resolveOpenHandler(viewer, syncId);
		// A null handler from resolveOpenHandler yields false without calling
		// shouldUseViewerForSlot.
		boolean useViewer = handler != null && SquiddyPolymerSyncContext.shouldUseViewerForSlot(handler, this.method_11450());
		SquiddyPolymerSyncContext.setSingleSlotPacket(useViewer);
	}

	@Inject(method = "write", at = @At("TAIL"))
	private void squiddy$endWrite(class_2540 buf, CallbackInfo ci) {
		SquiddyPolymerSyncContext.clearSingleSlotPacket();
	}
}
