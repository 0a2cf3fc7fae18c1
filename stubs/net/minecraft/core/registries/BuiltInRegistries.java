// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public class BuiltInRegistries {
	/** Filled as EntityType initializes, as the game's bootstrap does. */
	public static final Registry<EntityType<?>> ENTITY_TYPE = EntityType.REGISTRY;
}
