/*
 * Attaches an IMountCharge capability, backed by MountChargeMain, to each entity type named in the
 * mount ID config when NeoForge collects capability registrations.
 */
package com.dradelia.mountcharge;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(modid = "pattablemountcharge")
public class ModCapabilities {
	public static final EntityCapability<IMountCharge, Void> MOUNT_CHARGE = EntityCapability.createVoid(
			Identifier.fromNamespaceAndPath("pattablemountcharge", "mount_charge"), IMountCharge.class);
	
	@SubscribeEvent
	public static void registerCaps(final RegisterCapabilitiesEvent event) {
		// The list is read only here, so ids added later get no capability until restart; ids that
		// don't resolve to an entity type are skipped.
		for (String mountID : Config.MOUNT_IDS.get()) {
			var parsed = EntityType.byString(mountID);
			
			if (parsed.isEmpty())
				continue;
			
			event.registerEntity(MOUNT_CHARGE, parsed.get(),
				(entity, ctx) -> new MountChargeMain((Mob)entity));
		}
	}
}
