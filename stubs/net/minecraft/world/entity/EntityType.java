// Stand-in for Minecraft's EntityType, with the types that the mod's defaults, the example and the tests use.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
	/**
	 * Holds only the twelve types below, filled as the class initializes, so byString gives empty
	 * for any other ID, even one the game registers.
	 */
	public static final Registry<EntityType<?>> REGISTRY = new Registry<>(Registries.ENTITY_TYPE);
	public static final EntityType<Mob> HORSE = register("horse", 1.4f, 1.6f);
	public static final EntityType<Mob> DONKEY = register("donkey", 1.4f, 1.5f);
	public static final EntityType<Mob> MULE = register("mule", 1.4f, 1.6f);
	public static final EntityType<Mob> CAMEL = register("camel", 1.7f, 2.375f);
	public static final EntityType<Mob> SKELETON_HORSE = register("skeleton_horse", 1.4f, 1.6f);
	public static final EntityType<Mob> ZOMBIE_HORSE = register("zombie_horse", 1.4f, 1.6f);
	public static final EntityType<Mob> CAMEL_HUSK = register("camel_husk", 1.7f, 2.375f);
	public static final EntityType<Mob> NAUTILUS = register("nautilus", 0.875f, 0.95f);
	public static final EntityType<Mob> ZOMBIE_NAUTILUS = register("zombie_nautilus", 0.875f, 0.95f);
	public static final EntityType<Monster> ZOMBIE = register("zombie", 0.6f, 1.95f);
	public static final EntityType<Mob> COW = register("cow", 0.9f, 1.4f);
	public static final EntityType<Player> PLAYER = register("player", 0.6f, 1.8f);

	private final Identifier id;
	final float width;
	final float height;

	private EntityType(Identifier id, float width, float height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String path, float width, float height) {
		var type = new EntityType<T>(Identifier.fromNamespaceAndPath("minecraft", path), width, height);
		REGISTRY.register(type.id, type);
		return type;
	}

	public static Identifier getKey(EntityType<?> type) {
		return type.id;
	}

	public static Optional<EntityType<?>> byString(String key) {
		return Optional.ofNullable(Identifier.tryParse(key)).flatMap(REGISTRY::get).map(Holder::value);
	}
}
