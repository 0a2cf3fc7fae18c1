// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public class LivingEntity extends Entity {
	public float maxHealth = 20;
	public int armor;
	private float health = maxHealth;

	public LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = health;
	}

	public float getMaxHealth() {
		return maxHealth;
	}

	public int getArmorValue() {
		return armor;
	}

	public boolean isAlive() {
		return !removed && health > 0;
	}

	/** At no health the death is posted; a cancelled death leaves the entity at no health, not removed. */
	public boolean hurt(DamageSource source, float amount) {
		health -= amount;
		if (health <= 0 && !NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled())
			removed = true;
		return true;
	}
}
