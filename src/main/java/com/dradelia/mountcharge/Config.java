/*
 * Declares the mod's tunable settings as a NeoForge ModConfigSpec in four sections (Damage,
 * Threshold, Registry and CollisionBox), plus a lookup of each mount type's damage multiplier. The
 * static block defines every value on one shared builder, each inside the push/pop pair of its
 * section, and only then builds SPEC. The mount logic reads these values through get() at each
 * check. The capability registration reads the mount ID list once. getMountTypeMult pairs the two
 * Registry lists by index.
 */
package com.dradelia.mountcharge;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.common.ModConfigSpec;

public class Config {
	private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	/**
	 * False limits targets to Monster subclasses; true widens the entity query to any
	 * LivingEntity.
	 */
	public static final ModConfigSpec.BooleanValue TARGET_TYPE;
	public static final ModConfigSpec.DoubleValue MIN_DAMAGE;
	public static final ModConfigSpec.DoubleValue MAX_DAMAGE;
	public static final ModConfigSpec.DoubleValue BASE_MULT;
	public static final ModConfigSpec.DoubleValue FALL_MULT;
	public static final ModConfigSpec.DoubleValue HP_BONUS;
	public static final ModConfigSpec.DoubleValue ARMOR_BONUS;
	public static final ModConfigSpec.BooleanValue DEATH_MESSAGE;	
	/**
	 * Speed is the displacement between two checks divided by COLLISION_CHECK_CD ticks, times 20.
	 * For example, 1.5 blocks over 5 ticks gives 6 blocks/sec, which must be strictly above this
	 * value.
	 */
	public static final ModConfigSpec.DoubleValue MIN_SPEED;
	/**
	 * A fallDistance at or above this switches to the fall box sizes and applies FALL_MULT.
	 */
	public static final ModConfigSpec.DoubleValue MIN_FALL_DIST;
	/**
	 * Compared against the ticks since the mob's last recorded hit. A value of 0 disables the
	 * cooldown, since no difference can be both non-negative and below 0.
	 */
	public static final ModConfigSpec.IntValue MOB_DAMAGE_CD;
	public static final ModConfigSpec.IntValue COLLISION_CHECK_CD;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> MOUNT_IDS;
	public static final ModConfigSpec.ConfigValue<List<? extends Number>> MOUNT_MULTS;
	public static final ModConfigSpec.DoubleValue BOX_X;
	public static final ModConfigSpec.DoubleValue BOX_Y;
	public static final ModConfigSpec.DoubleValue BOX_Z;
	public static final ModConfigSpec.DoubleValue BOX_X_FALL;
	public static final ModConfigSpec.DoubleValue BOX_Y_FALL;
	public static final ModConfigSpec.DoubleValue BOX_Z_FALL;
	public static final ModConfigSpec.DoubleValue PUSH_MULT_XZ;
	public static final ModConfigSpec.DoubleValue PUSH_MULT_Y;
	public static final ModConfigSpec SPEC;
	
	static {
		BUILDER.push("Damage");
		TARGET_TYPE = BUILDER
			.comment("Mobs able to receive charge damage.\n\nOff = Monsters, On = All.")
			.define("targetType", false);
		// Applied last, after the fall multiplier, as the upper clamp. With the defaults: speed 6
		// × 0.2 × mount mult 1.0 = 1.2, plus 20 health × 0.1 = 2, plus 0 armor, gives 3.2. That is
		// raised to at least 0.5, then × 1.3 if falling = 4.16, which stays under 20.
		MAX_DAMAGE = BUILDER
			.comment("Maximum damage dealt when charging.\n\nEx. 20 damage = 10 hearts.\n")
			.defineInRange("maxDamage", 20.0, 0.0, Double.MAX_VALUE);
		// The floor is applied before the fall multiplier, so with a fallMult below 1 the final
		// damage can drop under this value.
		MIN_DAMAGE = BUILDER
			.comment("Minimum damage dealt when charging.\n\nCannot exceed maximum damage.\n")
			.defineInRange("minDamage", 0.5, 0.0, Double.MAX_VALUE);
		BASE_MULT = BUILDER
			.comment("Base damage multiplier.\n\nCannot exceed maximum damage.\n")
			.defineInRange("baseMult", 0.2, 0.0, Double.MAX_VALUE);
		FALL_MULT = BUILDER
			.comment("Damage multiplier when falling on a mob.\n\nCannot exceed maximum damage.\n")
			.defineInRange("fallMult", 1.3, 0.0, Double.MAX_VALUE);
		HP_BONUS = BUILDER
			.comment("Percentage of mount max health added to damage.\n\nEx. 20 health * 0.1 = 2 damage = 1 heart\n\nCannot exceed maximum damage.\n")
			.defineInRange("hpBonus", 0.1, 0.0, Double.MAX_VALUE);		
		ARMOR_BONUS = BUILDER
			.comment("Percentage of mount armor added to damage.\n\nEx. 10 armor * 0.2 = 2 damage = 1 heart\n\nCannot exceed maximum damage.\n")
			.defineInRange("armorBonus", 0.2, 0.0, Double.MAX_VALUE);		
		BUILDER.pop();
				
		BUILDER.push("Threshold");
		DEATH_MESSAGE = BUILDER
			.comment("Whether to send death messages caused by charge damage.")
			.define("deathMessage", true);
		MIN_SPEED = BUILDER
			.comment("Minimum speed (in blocks/sec) required to deal damage.\n\nEx. 4.317 = unmounted walk speed.\n")
			.defineInRange("minSpeed", 3.0, 0.0, Double.MAX_VALUE);
		MIN_FALL_DIST = BUILDER	
			.comment("Minimum falling distance (in blocks) required to deal damage.\n")
			.defineInRange("minFallDist", 1.0, 0.0, Double.MAX_VALUE);
		MOB_DAMAGE_CD = BUILDER
			.comment("Per mob internal cooldown (in ticks) to receive damage.\n\nEx. 15 ticks = every 3/4 sec.\n")
			.defineInRange("mobDamageCD", 15, 0, Integer.MAX_VALUE);
		// Also the divisor in the speed formula, so it starts at 1.
		COLLISION_CHECK_CD = BUILDER
			.comment("How often (in ticks) to collision check.\n\nEx. 5 ticks = every 1/4 sec.\n")
			.defineInRange("collisionCheckCD", 5, 1, Integer.MAX_VALUE);
		BUILDER.pop();
			
		BUILDER.push("Registry");
		// Read at capability registration, hence the restart. The ticker matches entries against
		// the exact registry id string, while getMountTypeMult compares them case-insensitively.
		// The null supplier gives new list elements no starting value.
		MOUNT_IDS = BUILDER	
			.comment("Mounts allowed to deal charge damage.\n\nEx. 'minecraft:horse', 'custom:dragon'.\n\nAdding requires restart!")
			.defineListAllowEmpty("mountIDs",
				List.of("minecraft:horse",
					    "minecraft:donkey", 
					    "minecraft:mule",
					    "minecraft:camel",
					    "minecraft:skeleton_horse",
					    "minecraft:zombie_horse",
					    "minecraft:camel_husk",
					    "minecraft:nautilus",
					    "minecraft:zombie_nautilus"),
				() -> null, 
				obj -> validateName(obj));
		// Each element must be a Double to pass validation; entry i applies to mountIDs entry i.
		MOUNT_MULTS = BUILDER
			.comment("Base damage multiplier of each mount.\n\nMust match mount ID indices!")
			.defineListAllowEmpty("mountMults",
				List.of(1.0, 0.5, 0.5, 1.0, 0.75, 0.75, 0.75, 1.0, 0.75),
				() -> null, 
				obj -> obj instanceof Double);
		BUILDER.pop();
		
		BUILDER.push("CollisionBox");
		// inflate grows the box by this amount on both sides of the axis, so 0.2 widens it by 0.4
		// blocks in total.
		BOX_X = BUILDER
			.comment("When mount runs, how many blocks to enlarge collision box X-axis.\n")
			.defineInRange("boxX", 0.2, 0.0, Double.MAX_VALUE);
		BOX_Y = BUILDER
			.comment("When mount runs, how many blocks to enlarge collision box Y-axis.\n")
			.defineInRange("boxY", 0.0, 0.0, Double.MAX_VALUE);
		BOX_Z = BUILDER
			.comment("When mount runs, how many blocks to enlarge collision box Z-axis.\n")
			.defineInRange("boxZ", 0.2, 0.0, Double.MAX_VALUE);
		BOX_X_FALL = BUILDER
			.comment("When mount falls, how many blocks to enlarge collision box X-axis.\n")
			.defineInRange("boxXFall", 0.4, 0.0, Double.MAX_VALUE);
		BOX_Y_FALL = BUILDER
			.comment("When mount falls, how many blocks to enlarge collision box Y-axis.\n")
			.defineInRange("boxYFall", 0.4, 0.0, Double.MAX_VALUE);
		BOX_Z_FALL = BUILDER
			.comment("When mount falls, how many blocks to enlarge collision box Z-axis.\n")
			.defineInRange("boxZFall", 0.4, 0.0, Double.MAX_VALUE);
		PUSH_MULT_XZ = BUILDER
			.comment("Horizontal push magnitude multiplier when colliding with mobs.\n")
			.defineInRange("pushMultXZ", 0.2, 0.0, Double.MAX_VALUE);
		PUSH_MULT_Y = BUILDER
			.comment("Vertical push magnitude multiplier when colliding with mobs.\n")
			.defineInRange("pushMultY", 0.2, 0.0, Double.MAX_VALUE);
		BUILDER.pop();
		
		SPEC = BUILDER.build();
	}
	
	/**
	 * Accepts only strings that parse as an identifier and name a registered entity type.
	 * Malformed ids make tryParse return null and fall through to false, as does any non-string.
	 */
	private static boolean validateName(Object obj) {
		if (obj instanceof String key) {
			var name = Identifier.tryParse(key);
	
			if (name != null)
				return BuiltInRegistries.ENTITY_TYPE.containsKey(name);
		}
		
		return false;
	}
		
	/**
	 * Walks both Registry lists in step up to the shorter length and returns the multiplier at the
	 * first case-insensitive id match; with the defaults a donkey gets 0.5. A mount that is
	 * unlisted, or listed past the end of mountMults, gets 1.0.
	 */
	public static double getMountTypeMult(Mob mount) {
		String mountName = EntityType.getKey(mount.getType()).toString();
		List<? extends String> mountIDs = Config.MOUNT_IDS.get();
		List<? extends Number> mountMults = Config.MOUNT_MULTS.get();
		
		for (int i = 0; i < mountIDs.size() && i < mountMults.size(); i++) {
			if (mountName.equalsIgnoreCase(mountIDs.get(i)))
				return mountMults.get(i).doubleValue();
		}
		
		return 1.0;
	}
}
