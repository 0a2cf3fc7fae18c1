package com.dradelia.mountcharge;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "pattablemountcharge")
public class MountChargeTicker {
	/**
	 * Weak keys let unloaded or removed mounts be collected without explicit cleanup.
	 */
	private static final Map<LivingEntity, IMountCharge> mountMap = new WeakHashMap<>();
	
	@SubscribeEvent
	public static void onLevelTick(LevelTickEvent.Post event) {
		var level = event.getLevel();
		
		if (level.isClientSide())
			return;
		
		Set<Mob> ticked = new HashSet<>();
		
		for (var player : level.players()) {
			// Only mounts within 16 blocks of some player tick. A mount near two players is found
			// twice but ticks once in that level tick.
			var box = player.getBoundingBox().inflate(16); // ticks the nearest 16 blocks around the player
			
			for (var mount : level.getEntitiesOfClass(Mob.class, box)) {				
				String mountName = EntityType.getKey(mount.getType()).toString();
				
				// Needs a controlling rider and an exact, case-sensitive ID match, unlike
				// getMountTypeMult.
				if (mount.getControllingPassenger() == null || !Config.MOUNT_IDS.get().contains(mountName) || !ticked.add(mount))
					continue;
				
				// The first encounter only caches the capability; ticking starts on the next pass.
				// A null capability is cached and retried each pass.
				if (mountMap.get(mount) instanceof IMountCharge trample)
					trample.tick();
				else
					mountMap.put(mount, mount.getCapability(ModCapabilities.MOUNT_CHARGE));
			}
		}
	}
}
