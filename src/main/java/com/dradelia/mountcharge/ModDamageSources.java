/*
 * Builds the mod's charge damage source and broadcasts a custom death line when that source kills.
 * mountCharge resolves the damage type from the level's registry and records the mount as the
 * direct entity and the rider as the cause. onDeath later reads both back so getDeathMessage and
 * getMountName can name them in the message.
 */
package com.dradelia.mountcharge;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = "pattablemountcharge")
public class ModDamageSources {
	public static final ResourceKey<DamageType> MOUNT_DAMAGE = ResourceKey.create(
		Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath("pattablemountcharge", "mountcharge_damage"));
	
	/**
	 * Creates the charge damage source from a mount and its rider.
	 * @param level The level the mount is on.
	 * @param mount The attacking mount.
	 * @param rider The attacking rider.
	 * @return A mountcharge damage source.
	 */
	public static DamageSource mountCharge(Level level, Mob mount, LivingEntity rider) {
		// Throws if the mountcharge_damage type is absent from the level's damage type registry.
		var holder = level.registryAccess()
			.lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(ModDamageSources.MOUNT_DAMAGE);
		
		// The argument order makes the mount the direct entity and the rider the causing entity,
		// which getDeathMessage relies on.
		return new DamageSource(holder, mount, rider);
	}
	
	/** Deals with custom charge damage death messages. */
	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		var damageSource = event.getSource();
		
		// Only charge deaths are announced here.
		if (!damageSource.typeHolder().is(MOUNT_DAMAGE))
			return;
		
		if (!Config.DEATH_MESSAGE.get())
			return;
		
		var victim = event.getEntity();
		
		// Unnamed non-player victims die without an announcement.
		if (!(victim instanceof Player) && !victim.hasCustomName())
			return;
		
		var server = ((ServerLevel)victim.level()).getServer();
		
		// Each online player receives the same text, though it is rebuilt once per player.
		server.getPlayerList().getPlayers()
			.forEach(player -> player.sendSystemMessage(Component.literal(getDeathMessage(victim, damageSource))));
	}
	
	private static String getDeathMessage(LivingEntity victim, DamageSource source) {
	    var rider = source.getEntity();
	    var mount = source.getDirectEntity();
	    // The rider is named only if it is a player or has a custom name; otherwise the mount is
	    // introduced with "a".
	    boolean riderIsImportant = rider instanceof Player || (rider != null && rider.hasCustomName());

	    StringBuilder sb = new StringBuilder(victim.getName().getString())
    		.append(" was trampled");
	    
	    if (mount != null) {
	        sb.append(" by ");

	        if (riderIsImportant)
	            sb.append(rider.getName().getString()).append("'s ");
	        else
	            sb.append("a ");
	        
	        sb.append(getMountName(mount));
	    } else {
	        sb.append(" to death");
	    }

	    return sb.toString();
	}
	
	/**
	 * Without a custom name, the registry path is used with underscores as spaces: skeleton_horse
	 * reads as "skeleton horse", giving "<victim> was trampled by a skeleton horse".
	 */
	private static String getMountName(Entity mount) {
		return mount.hasCustomName() ? mount.getName().getString() :
			EntityType.getKey(mount.getType()).getPath().replace('_', ' ');
	}
}
