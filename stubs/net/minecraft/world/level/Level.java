// Stand-in for Minecraft's Level: a plain list of entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	private final boolean clientSide;
	private final List<Entity> entities = new ArrayList<>();
	private final RegistryAccess registryAccess = new RegistryAccess();

	protected Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	/**
	 * Unlike NeoForge, no EntityJoinLevelEvent is posted and no result is returned.
	 */
	public void addFreshEntity(Entity entity) {
		entities.add(entity);
	}

	public List<Player> players() {
		return getEntitiesOfClass(Player.class, AABB.EVERYWHERE);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, entity -> true);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(entity -> !entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box))
			.map(type::cast).filter(filter).toList();
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}
}
