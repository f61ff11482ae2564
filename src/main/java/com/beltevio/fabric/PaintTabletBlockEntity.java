package com.beltevio.fabric;

import com.beltevio.enginecore.map.MapRaster;

import eu.pb4.polymer.virtualentity.api.ElementHolder;
import eu.pb4.polymer.virtualentity.api.attachment.ChunkAttachment;
import eu.pb4.polymer.virtualentity.api.elements.InteractionElement;
import eu.pb4.polymer.virtualentity.api.elements.VirtualElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1533;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_22;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2683;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Paint Tablet Block Entity - Each face (N/S/E/W/U/D) has its own Map ID and ItemFrame.
 * Manages maps and item frames directly, tracking up to 6 faces.
 */
public class PaintTabletBlockEntity extends class_2586 {
	/**
	 * One map id per direction. The map is saved under the NBT key "MapId_" plus the upper-cased
	 * direction name, for example "MapId_NORTH".
	 */
	private final EnumMap<class_2350, Integer> mapIds = new EnumMap<>(class_2350.class);
	private boolean initialized = false;
	private boolean interactionInitialized = false;
	private final ElementHolder interactionHolder = new ElementHolder();

	/** Last tick a virtual interact was processed per player, so duplicates in the same tick are dropped. */
	private static final Map<UUID, Long> LAST_VIRTUAL_INTERACT_TICK = new HashMap<>();

	/** Tick of the last ensureFrames scan. */
	private long lastEnsureFramesTick = Long.MIN_VALUE;
	/** Minimum server ticks between ensureFrames scans. */
	private static final int ENSURE_FRAMES_INTERVAL_TICKS = 200;
	/** Spread frame scans across blocks so not all run at once. */
	private static final int ENSURE_FRAMES_STAGGER = 40;

	/**
	 * The result is always in 0..39, even for negative coordinates. For example, (1,2,3) gives
	 * 31+34+39=104, and 104 mod 40 is 24.
	 */
	private static int ensureFramesStagger(class_2338 pos) {
		return Math.floorMod(pos.method_10263() * 31 + pos.method_10264() * 17 + pos.method_10260() * 13, ENSURE_FRAMES_STAGGER);
	}

	private static boolean shouldProcessVirtualInteract(class_3222 player, class_1937 world) {
		long tick = world.method_8510();
		UUID id = player.method_5667();
		Long lastTick = LAST_VIRTUAL_INTERACT_TICK.get(id);
		// interactAt forwards to interact, so both may arrive in one tick. Only the first is
		// handled.
		if (lastTick != null && lastTick == tick) {
			return false;
		}
		LAST_VIRTUAL_INTERACT_TICK.put(id, tick);
		return true;
	}

	public PaintTabletBlockEntity(class_2338 pos, class_2680 state) {
		super(FabricPolymerBlocks.PAINT_TABLET_BLOCK_ENTITY_TYPE, pos, state);
	}

	public void onAttacked(class_3222 player) {
		// Acts only on the server, and only if the player may modify this position.
		if (field_11863 == null || field_11863.field_9236) return;
		if (!field_11863.method_8505(player, this.field_11867)) return;
		// Frames are removed before the block is broken, while this entity is still in place.
		if (field_11863 instanceof class_3218 serverWorld) {
			cleanupFrames(serverWorld);
		}
		boolean broke = player.field_13974.method_14266(this.field_11867);
		// Creative players get no item drop.
		if (broke && !player.method_7337()) {
			class_2248.method_9577(this.field_11863, this.field_11867, new class_1799(this.method_11010().method_26204().method_8389()));
		}
	}

	public static void tick(class_1937 world, class_2338 pos, class_2680 state, PaintTabletBlockEntity be) {
		if (world.field_9236) return;

		if (world instanceof class_3218 serverWorld) {
			if (serverWorld.method_8503().method_16043()) {
				return;
			}

			if (!serverWorld.method_22340(pos)) {
				return;
			}

			// Initialize maps on first tick
			if (!be.initialized) {
				be.initializeMaps(serverWorld);
				be.initialized = true;
			}

			// Initialize interaction elements on first tick or after load
			if (!be.interactionInitialized) {
				be.initializeInteractionElements(serverWorld);
				be.interactionInitialized = true;
			}

			// Throttle expensive frame scanning
			long t = serverWorld.method_8510();
			int stagger = ensureFramesStagger(pos);
			// The first scan runs at once. This check must come first, because t - Long.MIN_VALUE
			// would overflow.
			if (be.lastEnsureFramesTick == Long.MIN_VALUE) {
				be.lastEnsureFramesTick = t;
				be.ensureFrames(serverWorld);
			} else if (t - be.lastEnsureFramesTick >= ENSURE_FRAMES_INTERVAL_TICKS
				&& (t + stagger) % ENSURE_FRAMES_STAGGER == 0L) {
				be.lastEnsureFramesTick = t;
				be.ensureFrames(serverWorld);
			}
		}
	}

	/**
	 * Allocate one map per face of the tablet and create its map state.
	 */
	private void initializeMaps(class_3218 world) {
		// Six fresh ids are allocated only when none were loaded from NBT. That reload sets
		// initialized, so saved maps are never replaced.
		if (mapIds.isEmpty()) {
			for (class_2350 dir : class_2350.values()) {
				int mapId = world.method_17889();
				mapIds.put(dir, mapId);
				ensureMapStateExists(world, mapId);
			}
			// Persist
			this.method_5431();
		}
	}

	/**
	 * Initialize invisible interaction elements for hit detection on virtual item frames.
	 */
	private void initializeInteractionElements(class_3218 world) {
		// Clear existing elements
		for (var element : List.copyOf(interactionHolder.getElements())) {
			interactionHolder.removeElement(element);
		}
		
		// Create a single interaction element that will handle all directions
		// We calculate the hit direction based on where the player is looking
		InteractionElement element = new InteractionElement(new VirtualElement.InteractionHandler() {
			@Override
			public void interact(class_3222 player, class_1268 hand) {
				// Only the main hand is handled.
				if (hand != class_1268.field_5808) return;
				if (!shouldProcessVirtualInteract(player, world)) {
					return;
				}
				
				// Calculate the hit direction based on player's look direction
				class_243 eyePos = player.method_5836(1.0F);
				class_243 lookVec = player.method_5828(1.0F);
				// The ray runs 5 blocks from the eye.
				class_243 endPos = eyePos.method_1019(lookVec.method_1021(5.0));

				class_3965 blockHit = world.method_17742(new class_3959(
						eyePos,
						endPos,
						class_3959.class_3960.field_17559,
						class_3959.class_242.field_1348,
						player
				));

				class_2350 hitDirection;
				class_243 hitPos;
				// If the ray hits this tablet, its face and hit point are used.
				if (blockHit.method_17783() == class_239.class_240.field_1332 && blockHit.method_17777().equals(PaintTabletBlockEntity.this.field_11867)) {
					hitDirection = blockHit.method_17780();
					hitPos = blockHit.method_17784();
				} else {
					// If the ray misses, the face toward the player is used. Looking north (-Z)
					// resolves to NORTH, and its opposite gives SOUTH.
					hitDirection = class_2350.method_10142(lookVec.field_1352, lookVec.field_1351, lookVec.field_1350).method_10153();
					hitPos = player.method_33571();
				}
				
				// Build a hit result on the tablet for the face that was hit
				class_3965 hit = new class_3965(
					hitPos,
					hitDirection,
					PaintTabletBlockEntity.this.field_11867,
					false
				);
				class_2338 placedPosForSound = PaintTabletBlockEntity.this.field_11867.method_10093(hitDirection);
				FabricBlockInteractionListener.delegatePaintPlankInteractThenDraw(
					player, world, hand, hit, placedPosForSound, true);
			}

			@Override
			public void interactAt(class_3222 player, class_1268 hand, class_243 pos) {
				// Use the same logic as interact
				this.interact(player, hand);
			}

			@Override
			public void attack(class_3222 player) {
				PaintTabletBlockEntity.this.onAttacked(player);
			}
		});
		
		element.setOffset(new class_243(0.0, -0.6, 0.0));
		// Use a larger interaction element to cover all hit detection
		element.setWidth(1.2f);
		element.setHeight(1.2f);
		element.setResponse(false);
		interactionHolder.addElement(element);
		
		// Attach the holder to the tablet's chunk
		ChunkAttachment.ofTicking(interactionHolder, world, this.field_11867);
	}

	/** Facing of a frame, treating a steep pitch as UP or DOWN. */
	static class_2350 trueFacing(class_1533 frame) {
		// A pitch steeper than 45 degrees counts as UP or DOWN. On any failure, the horizontal
		// facing is used.
		try {
			if (frame.method_36455() < -45f) return class_2350.field_11036;
			if (frame.method_36455() > 45f) return class_2350.field_11033;
		} catch (Throwable ignored) {}
		return frame.method_5735();
	}

	static final String PAINT_FRAME_TAG = "ssp_paint_frame";

	/**
	 * Ensure exactly one fixed item frame holding the face's map on each side. Delete duplicates.
	 */
	private void ensureFrames(class_3218 world) {
		if (!world.method_22340(this.field_11867)) {
			return;
		}
		if (world.method_8503().method_16043()) {
			return;
		}

		for (class_2350 dir : class_2350.values()) {
			class_2338 framePos = this.field_11867.method_10093(dir);
			// A frame counts for a side only if it sits in the neighbouring block and faces away
			// from the tablet.
			int mapId = mapIds.get(dir);

			boolean found = false;
			List<class_1533> frames = world.method_8390(
				class_1533.class,
				new class_238(framePos),
				frame -> trueFacing(frame) == dir
			);

			for (class_1533 frame : frames) {
				found = true;
				if (!frame.method_5752().contains(PAINT_FRAME_TAG)) {
					frame.method_5780(PAINT_FRAME_TAG);
				}

				class_1799 stack = frame.method_6940();
				// Replaces the held item when it is not a map or points at another map id.
				if (stack.method_7909() != class_1802.field_8204
					|| !stack.method_7948().method_10545("map")
					|| stack.method_7948().method_10550("map") != mapId) {
					class_1799 mapStack = new class_1799(class_1802.field_8204);
					mapStack.method_7948().method_10569("map", mapId);
					frame.method_6933(mapStack, false);
				}

				// Mark the frame as fixed
				class_2487 nbt = new class_2487();
				// "Fixed" is set through an NBT write/read round trip.
				frame.method_5647(nbt);
				if (!nbt.method_10577("Fixed")) {
					nbt.method_10556("Fixed", true);
					frame.method_5651(nbt);
				}
			}

			if (!found) {
				// Only spawn one if none exist
				class_1533 frame = new class_1533(class_1299.field_6043, world, framePos, dir);
				class_1799 mapStack = new class_1799(class_1802.field_8204);
				mapStack.method_7948().method_10569("map", mapId);
				frame.method_6933(mapStack, false);
				frame.method_5648(true);    // Invisible frame
				frame.method_5684(true); // Invulnerable to damage
				class_2487 nbt = new class_2487();
				frame.method_5647(nbt);
				nbt.method_10556("Fixed", true);
				frame.method_5651(nbt);
				// Tag it as a paint frame
				frame.method_5780(PAINT_FRAME_TAG);
				world.method_8649(frame);
			}

			// The first frame found is kept, and every other frame on that side is removed.
			if (frames.size() > 1) {
				for (int i = 1; i < frames.size(); i++) {
					frames.get(i).method_31472();
				}
			}
		}
	}

	/**
	 * Draw a pixel (Square brush of size radius) on the map on the face the player is interacting with.
	 * Tracks dirty region and sends a partial MapUpdate instead of the full map.
	 */
	public void drawPixel(class_3218 world, class_2350 dir, int x, int y, int radius, byte colorId) {
		// Just call drawLine with start == end
		drawLine(world, dir, x, y, x, y, radius, colorId);
	}

	/**
	 * Draw a line (thick line using Square brush) on the map between start and end coordinates.
	 * This hook directly manipulates the byte array on the server and sends a partial S2C update packet.
	 */
	public void drawLine(class_3218 world, class_2350 dir, int x0, int y0, int x1, int y1, int radius, byte colorId) {
		Integer mapId = mapIds.get(dir);
		if (mapId == null) return;

		class_22 state = getOrCreateInfo(world, mapId);
		if (state == null) return;

		// The canvas is 128x128. When nothing changed, no save mark and no packet follow.
		MapRaster.Result raster = MapRaster.drawLineSquareBrush(state.field_122, 128, 128, x0, y0, x1, y1, radius, colorId);
		if (!raster.updated) {
			return;
		}

		state.method_80();

		int startX = raster.dirtyRect.minX;
		int startY = raster.dirtyRect.minY;
		int width = raster.dirtyRect.width();
		int height = raster.dirtyRect.height();

		// Copies the dirty rectangle row by row. With minX 10, minY 5 and width 3, colors[4] reads
		// index (5+1)*128+(10+1)=779.
		byte[] colors = new byte[width * height];
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				colors[j * width + i] = state.field_122[(startY + j) * 128 + (startX + i)];
			}
		}

		class_22.class_5637 updateData = new class_22.class_5637(startX, startY, width, height, colors);
		// Only the changed rectangle is sent, to players tracking the tablet's position.
		class_2683 packet = new class_2683(mapId, (byte) 0, false, Collections.emptyList(), updateData);

		for (class_3222 player : PlayerLookup.tracking(world, this.field_11867)) {
			player.field_13987.method_14364(packet);
		}
	}

	private class_22 getOrCreateInfo(class_3218 world, int mapId) {
		// If the stored state is missing, a blank one is created under the same id.
		class_22 state = world.method_17891("map_" + mapId);
		if (state == null) {
			return ensureMapStateExists(world, mapId);
		}
		return state;
	}

	private class_22 ensureMapStateExists(class_3218 world, int mapId) {
		// A new state always starts all-zero and replaces anything stored under "map_" plus the
		// id.
		class_22 state = class_22.method_32363(
			0.0,
			0.0,
			(byte) 0,
			false,
			false,
			world.method_27983()
		);
		Arrays.fill(state.field_122, (byte) 0);
		world.method_17890("map_" + mapId, state);
		state.method_80();
		return state;
	}

	/**
	 * Get the map ID for a specific direction.
	 */
	public Integer getMapId(class_2350 dir) {
		return mapIds.get(dir);
	}

	/**
	 * Hook for item frame attacks; currently does nothing.
	 */
	public void onFrameAttack(class_1657 player, class_1268 hand, class_1533 frame, class_1937 world) {
	}

	@Override
	public void method_11012() {
		// Clean up interaction elements and the holder's chunk attachment when block entity is removed
		for (var element : List.copyOf(interactionHolder.getElements())) {
			interactionHolder.removeElement(element);
		}
		interactionHolder.destroy();
		super.method_11012();
	}

	/**
	 * Clean up the item frames around this tablet when the block is broken.
	 */
	public void cleanupFrames(class_3218 serverWorld) {
		cleanupFramesAt(serverWorld, this.field_11867);
	}

	/**
	 * Remove the item frames on each side of the given position that face away from it.
	 */
	public static void cleanupFramesAt(class_3218 serverWorld, class_2338 plankPos) {
		for (class_2350 dir : class_2350.values()) {
			class_2338 framePos = plankPos.method_10093(dir);
			List<class_1533> frames = serverWorld.method_8390(
				class_1533.class,
				new class_238(framePos),
				frame -> trueFacing(frame) == dir
			);
			for (class_1533 frame : frames) {
				frame.method_6935(class_1799.field_8037);
				frame.method_31472();
			}
		}
	}

	@Override
	protected void method_11007(class_2487 nbt) {
		super.method_11007(nbt);
		for (class_2350 dir : class_2350.values()) {
			if (mapIds.containsKey(dir)) {
				nbt.method_10569("MapId_" + dir.method_10151().toUpperCase(), mapIds.get(dir));
			}
		}
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);
		// Ids are cleared first so directions absent from the NBT do not keep old values.
		// initialized is set only when at least one id was read.
		mapIds.clear();
		for (class_2350 dir : class_2350.values()) {
			String mapKey = "MapId_" + dir.method_10151().toUpperCase();
			if (nbt.method_10545(mapKey)) {
				mapIds.put(dir, nbt.method_10550(mapKey));
			}
		}
		if (!mapIds.isEmpty()) {
			initialized = true;
		}
	}
}
