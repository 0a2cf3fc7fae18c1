// Stand-in for NeoForge's EntityCapability.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityCapability<T, C> {
	final Map<EntityType<?>, List<BiFunction<Entity, C, T>>> providers = new HashMap<>();

	/**
	 * Ignores name and type, and makes a new instance each call, where NeoForge returns one shared
	 * instance per name.
	 */
	public static <T> EntityCapability<T, Void> createVoid(Identifier name, Class<T> type) {
		return new EntityCapability<>();
	}

	public T getCapability(Entity entity, C context) {
		for (var provider : providers.getOrDefault(entity.getType(), List.of())) {
			var value = provider.apply(entity, context);
			if (value != null)
				return value;
		}
		return null;
	}
}
