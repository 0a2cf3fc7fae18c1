/*
 * Attaches the mount-charge capability to each entity type named in the config when capabilities
 * are registered; ids with no registered entity type are skipped.
 */
package com.dradelia.mountcharge;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@EventBusSubscriber(modid = "pattablemountcharge")
public class ModCapabilityRegistration {

    @SubscribeEvent
    public static void registerCaps(RegisterCapabilitiesEvent event) {
        for (String mobID : Config.MOUNT_IDS.get()) {
            // Only the text before the first comma is the entity id, so "minecraft:horse,2" yields
            // "minecraft:horse".
            String mobName = mobID.split(",")[0];
            Identifier id = Identifier.parse(mobName);
            Optional<Holder.Reference<EntityType<?>>> optionalType = BuiltInRegistries.ENTITY_TYPE.get(id);
            if (optionalType.isEmpty()) {
                // 实体不存在，跳过
                continue;
            }
            EntityType<?> type = optionalType.get().value();
            // The provider casts each entity to Mob, so every configured type must create Mob
            // entities for the capability lookup to succeed.
            event.registerEntity(
                    ModCapabilities.MOUNT_CHARGE,
                    type,
                    (entity, ctx) -> new MountChargeMain((Mob) entity)
            );
        }
    }

}
