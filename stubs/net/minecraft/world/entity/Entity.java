// Stand-in for Minecraft's Entity, on plain fields.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.EntityCapability;

public class Entity {
	public int tickCount;
	public double fallDistance;
	/** Set by the host as the entity moves. */
	public boolean onGround, inWater;
	protected boolean removed;
	private final EntityType<?> type;
	private final Level level;
	private final List<Entity> passengers = new ArrayList<>();
	private final CompoundTag persistentData = new CompoundTag();
	private Vec3 position = new Vec3(0, 0, 0);
	private Vec3 deltaMovement = new Vec3(0, 0, 0);
	private Component customName;

	/** Also adds the entity to the level. */
	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		// Minecraft adds an entity to a level through addFreshEntity; this constructor adds it
		// itself.
		level.addFreshEntity(this);
	}

	/** Moves the riders along, seated three quarters up. */
	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
		// Minecraft places riders while ticking, not in setPos.
		passengers.forEach(rider -> rider.setPos(x, y + type.height * 0.75, z));
	}

	public Vec3 position() {
		return position;
	}

	public AABB getBoundingBox() {
		double half = type.width / 2.0;
		return new AABB(position.x - half, position.y, position.z - half, position.x + half, position.y + type.height, position.z + half);
	}

	public Level level() {
		return level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public boolean isRemoved() {
		return removed;
	}

	public boolean onGround() {
		return onGround;
	}

	public boolean isInWater() {
		return inWater;
	}

	public void startRiding(Entity vehicle) {
		vehicle.passengers.add(this);
	}

	/**
	 * This list is mutable, unlike Minecraft's, so clearing it dismounts the riders.
	 */
	public List<Entity> getPassengers() {
		return passengers;
	}

	/**
	 * Here any entity gives its first living rider; in Minecraft the base Entity gives null.
	 */
	public LivingEntity getControllingPassenger() {
		return passengers.stream().filter(LivingEntity.class::isInstance).map(LivingEntity.class::cast).findFirst().orElse(null);
	}

	public boolean is(Entity other) {
		return this == other;
	}

	public void setCustomName(Component name) {
		customName = name;
	}

	public boolean hasCustomName() {
		return customName != null;
	}

	public Component getName() {
		return hasCustomName() ? customName : Component.literal(EntityType.getKey(type).getPath());
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public void push(double x, double y, double z) {
		deltaMovement = new Vec3(deltaMovement.x + x, deltaMovement.y + y, deltaMovement.z + z);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public <T> T getCapability(EntityCapability<T, Void> capability) {
		return capability.getCapability(this, null);
	}
}
