/*
 * Keeps the landing block state and position passed to fall in two fields while that call runs, so
 * the redirected particle spawn inside it can read them. HEAD stores them and RETURN resets them
 * to null. The redirect asks FabricSquiddyFallLandParticles whether to replace the burst.
 * Otherwise it forwards to the world's method_14199 with unchanged arguments.
 */
package com.beltevio.fabric.mixin;

import com.beltevio.fabric.FabricSquiddyFallLandParticles;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the vanilla landing particle burst in {@code fall} with Squiddy particles where applicable.
 * The block currently at the landing position is preferred when it is Squiddy-backed; otherwise the
 * state passed to {@code fall} is used.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityFallSquiddyMixin {
	/**
	 * Holds a value between the HEAD and RETURN hooks of fall and is null after a normal return;
	 * the landing position field below is handled the same way.
	 */
	@Unique
	private class_2680 beltevio$fallLandBlockState;

	@Unique
	private class_2338 beltevio$fallLandBlockPos;

	@Inject(method = "fall", at = @At("HEAD"))
	private void beltevio$stashFallLandState(double heightDifference, boolean onGround, class_2680 landedState, class_2338 landedPosition, CallbackInfo ci) {
		this.beltevio$fallLandBlockState = landedState;
		this.beltevio$fallLandBlockPos = landedPosition;
	}

	/**
	 * Clearing keeps a stale state or position from being used by a later redirected spawn on this
	 * entity.
	 */
	@Inject(method = "fall", at = @At("RETURN"))
	private void beltevio$clearFallLandState(double heightDifference, boolean onGround, class_2680 landedState, class_2338 landedPosition, CallbackInfo ci) {
		this.beltevio$fallLandBlockState = null;
		this.beltevio$fallLandBlockPos = null;
	}

	@Redirect(
		method = "fall",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/server/world/ServerWorld;spawnParticles(Lnet/minecraft/particle/ParticleEffect;DDDIDDDD)I"
		)
	)
	private int beltevio$replaceSquiddyLandBurst(class_3218 world, class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		class_2680 landed = beltevio$resolveFallLandState(world);
		// Returning 0 reports to fall that no particles were spawned by the world call, because
		// the replacement handled the burst.
		if (FabricSquiddyFallLandParticles.tryReplaceLivingFallBurst(world, particle, x, y, z, count, dx, dy, dz, speed, landed)) {
			return 0;
		}
		return world.method_14199(particle, x, y, z, count, dx, dy, dz, speed);
	}

	@Unique
	private class_2680 beltevio$resolveFallLandState(class_3218 world) {
		// Reads the world at the stored position with method_8320 and keeps that state only if
		// isSquiddyBackedState accepts it. With a null world or position, the stored landed state
		// is returned as is.
		class_2338 pos = this.beltevio$fallLandBlockPos;
		if (world != null && pos != null) {
			class_2680 currentState = world.method_8320(pos);
			if (FabricSquiddyFallLandParticles.isSquiddyBackedState(currentState)) {
				return currentState;
			}
		}
		return this.beltevio$fallLandBlockState;
	}
}
