package com.dradelia.mountcharge;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MountChargeMain implements IMountCharge {
	/**
	 * Key in the target's persistent data holding the tickCount of its last charge hit.
	 */
	private static final String NBT_TAG = "pattablemountcharge:MountChargeHit";
	private int tickCounter = 0;
	private final Mob mount;
	private Vec3 lastPos = null;
	private int lastTick = 0;
	
	/**
	 * Logic for a mount.
	 * @param mount The mount doing the logic for.
	 */
	public MountChargeMain(Mob mount) {
		this.mount = mount;
	}
	
	@Override
	public void tick() {
		// Work runs once every collisionCheckCD calls; the counter resets only after reaching it.
		tickCounter++;
		
		if (tickCounter < Config.COLLISION_CHECK_CD.get())
			return;
		
		tickCounter = 0;
		
		// creates a hurtbox around the mount's collision box. dimensions depend on if the mount is falling or not
		if (mount == null || mount.isRemoved())
			return;
		
		// The first check, and the first after ticks without checks, only records a position, since
		// speed needs two samples one interval apart.
		if (lastPos == null || mount.tickCount-lastTick > Config.COLLISION_CHECK_CD.get()) {
			lastPos = mount.position();
			lastTick = mount.tickCount;
			return;
		}
		
		Vec3 motion = mount.position().subtract(lastPos);
		lastPos = mount.position();
		lastTick = mount.tickCount;
		// Distance over the check interval, converted to blocks/sec at 20 ticks per second, e.g.
		// 1.5 blocks over 5 ticks = 6 blocks/sec.
		double speed = (motion.length()/Config.COLLISION_CHECK_CD.get())*20;	
		
		if (speed <= Config.MIN_SPEED.get())
			return;
		
		boolean isFalling = mount.fallDistance >= Config.MIN_FALL_DIST.getAsDouble();
		
		// Damage applies only on ground, in water, or after a fall long enough, so a jump arc
		// below the threshold deals none.
		if (!(mount.onGround() || mount.isInWater() || isFalling))
			return;
		
		AABB box = mount.getBoundingBox().inflate(isFalling ? Config.BOX_X_FALL.get() : Config.BOX_X.get(),
												  isFalling ? Config.BOX_Y_FALL.get() : Config.BOX_Y.get(), 
												  isFalling ? Config.BOX_Z_FALL.get() : Config.BOX_Z.get());
		List<? extends LivingEntity> targets = getTargets(box);
		
		if (targets.isEmpty())
			return;
		
		var rider = mount.getControllingPassenger();
		
		if (rider == null)
			return;
		
		hurtTargets(targets, motion, rider, calcDamage(speed, isFalling));
	}
	
	private List<? extends LivingEntity> getTargets(AABB box) {
		boolean targetAll = Config.TARGET_TYPE.get();
		Class<? extends LivingEntity> targetType = targetAll ? LivingEntity.class : Monster.class;
		Predicate<LivingEntity> validTargets = LivingEntity::isAlive;
		
		// The mount and its passengers would be inside the box, so they are excluded.
		validTargets = validTargets.and(entity -> !entity.is(mount) && !mount.getPassengers().contains(entity));
		
		return mount.level().getEntitiesOfClass(targetType, box, validTargets);
	}
	
	private double calcDamage(double speed, boolean isFalling) {
		double damage = speed*Config.BASE_MULT.get()*Config.getMountTypeMult(mount);
		damage += mount.getMaxHealth()*Config.HP_BONUS.get();
		damage += mount.getArmorValue()*Config.ARMOR_BONUS.get();
		// Minimum is applied before the fall multiplier and the maximum after, e.g. 0.3 raised to
		// 0.5, times 1.3 = 0.65, capped at 20.
		damage = Math.max(Config.MIN_DAMAGE.get(), damage);
		
		if (isFalling)
			damage *= Config.FALL_MULT.get();
		
		return Math.min(Config.MAX_DAMAGE.get(), damage);
	}
	
	private void hurtTargets(List<? extends LivingEntity> mobs, Vec3 motion, LivingEntity rider,
		double damage) {
		for (var mob : mobs) {
			var data = mob.getPersistentData();
			// A missing tag reads as 0, so on a young mob whose tickCount is still below the
			// cooldown, the first hit is also skipped. tickCount restarts at 0 on reload, the tag
			// does not: a negative difference means a hit before the reload.
			int sinceHit = mob.tickCount-data.getInt(NBT_TAG).orElse(0);
		
			if (sinceHit >= 0 && sinceHit < Config.MOB_DAMAGE_CD.get())
				continue;
		
			// The push uses the displacement over the whole interval, not per-tick velocity.
			mob.push(motion.x*Config.PUSH_MULT_XZ.get(),
					 motion.y*Config.PUSH_MULT_Y.get(),
				     motion.z*Config.PUSH_MULT_XZ.get());
			mob.hurt(ModDamageSources.mountCharge(mob.level(), mount, rider), (float)damage);	
			// Hit time is stored after the damage, so the cooldown counts from this hit.
			data.putInt(NBT_TAG, mob.tickCount);
		}
	}
}
