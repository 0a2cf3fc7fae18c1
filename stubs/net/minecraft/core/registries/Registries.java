// Stand-in for Minecraft's Registries: the registry keys this mod uses.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;

public class Registries {
	private static final Identifier ROOT = Identifier.parse("root");
	public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = new ResourceKey<>(ROOT, Identifier.parse("entity_type"));
	public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = new ResourceKey<>(ROOT, Identifier.parse("damage_type"));
}
