/*
 * Drives the mod end to end: each test loads it through ModLoader with an optional config file in
 * a fresh temporary folder, moves Steve's horse along x tick by tick with ride, posts
 * LevelTickEvent.Post after each step, and checks health, push, removal, chat or config values.
 * load replaces level, horse and steve, so each test calls it, directly or through charge, before
 * using them. At the usual step of 0.5 a tick the horse goes 10 blocks a second and reaches a
 * zombie at 5.5 on tick 11.
 */
package com.dradelia.mountcharge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** The mod loaded as the game does; the horse's first hits come on tick 11. */
class MountChargeTest {
	/**
	 * A new empty folder for each test, so a load with no lines writes the default file.
	 */
	@TempDir
	Path dir;
	ServerLevel level;
	Mob horse;
	Player steve;

	@Test
	void chargeHurtsAndPushesMonstersOnly() throws Exception {
		load();
		horse.armor = 5;
		var zombie = zombie(5.5);
		var cow = place(new Mob(EntityType.COW, level), 5.5);
		// A stored MountChargeHit of 999, as left from before a reload, must not hold off this
		// charge.
		zombie.getPersistentData().putInt("pattablemountcharge:MountChargeHit", 999); // before a reload
		ride(11, 0.5, 0);
		// At 10 blocks a second with the horse's armor at 5, the loss is 2 + 2 + 1 = 5, leaving
		// 15, and the push is 2.5 × 0.2 = 0.5 along x.
		assertEquals(20 - (10 * 0.2 * 1.0 + 20 * 0.1 + 5 * 0.2), zombie.getHealth(), 1e-4);
		assertEquals(2.5 * 0.2, zombie.getDeltaMovement().x, 1e-9);
		// The cow is not a monster and is left alone while targetType is false.
		assertEquals(20, cow.getHealth());
		load("[Registry]", "mountIDs = [\"minecraft:zombie\"]");
		// A zombie is now the mount, and the charge must spare it even though it is a monster.
		horse = zombie(0);
		horse.onGround = true;
		steve.startRiding(horse);
		ride(11, 0.5, 0);
		assertEquals(20, horse.getHealth());
	}

	/** Only the fall box reaches this zombie; speed counts the drop too. */
	@Test
	void fallHitsThroughTheFallBoxWithFallMult() throws Exception {
		load();
		horse.onGround = false;
		horse.setPos(0, 12, 0);
		var zombie = zombie(6.8);
		// On tick 11 the horse is at x 5.5, y 1, with a fall distance of 11; its box ends at 6.2,
		// short of the zombie's 6.5.
		ride(11, 0.5, -1);
		// Speed counts both axes: hypot(10, 20) ≈ 22.36 a second, so (4.47 + 2) × 1.3 ≈ 8.41 is
		// lost.
		assertEquals(20 - (Math.hypot(2.5, 5) * 4 * 0.2 + 2) * 1.3, zombie.getHealth(), 1e-4);
	}

	@Test
	void namedChargeKillIsAnnouncedToEveryPlayer() throws Exception {
		for (var on : List.of(true, false)) {
			load("[Threshold]", "deathMessage = " + on);
			// Alex stands far off at x 30 but must still get the message.
			var alex = place(new Player(level, "Alex"), 30);
			var bob = zombie(5.5);
			bob.setCustomName(Component.literal("Bob"));
			bob.setHealth(2);
			var unnamed = zombie(5.5);
			unnamed.setHealth(2);
			ride(11, 0.5, 0);
			// Both zombies die; only the named one may be announced, and only while deathMessage
			// is on.
			assertTrue(unnamed.isRemoved() && bob.isRemoved());
			var expected = on ? List.of(Component.literal("Bob was trampled by Steve's horse")) : List.of();
			assertEquals(expected, steve.received);
			assertEquals(expected, alex.received);
		}
	}

	@Test
	void configFileIsWrittenWithDefaultsAndCorrected() throws Exception {
		load();
		var defaults = List.of(Config.MOUNT_IDS.get(), Config.MOUNT_MULTS.get());
		assertTrue(Files.readString(dir.resolve("pattablemountcharge-common.toml")).contains("targetType = false"));
		// A cooldown of 0 and an ID list with an unknown entry are refused, so both lists and the
		// cooldown return to their defaults.
		load("[Threshold]", "collisionCheckCD = 0", "[Registry]", "mountIDs = [\"minecraft:horse\", \"custom:dragon\"]", "mountMults = [1, 0.5]");
		assertEquals(defaults, List.of(Config.MOUNT_IDS.get(), Config.MOUNT_MULTS.get()));
		assertEquals(5, Config.COLLISION_CHECK_CD.get());
	}

	@Test
	void targetTypeAllHitsEveryoneButTheRiderAndMount() throws Exception {
		load("[Damage]", "targetType = true");
		var cow = place(new Mob(EntityType.COW, level), 5.5);
		var alex = place(new Player(level, "Alex"), 5.5);
		ride(11, 0.5, 0);
		// Each target at 5.5 loses the default 4, while Steve and his horse keep 20.
		assertEquals(List.of(16f, 16f, 20f, 20f), List.of(cow.getHealth(), alex.getHealth(), steve.getHealth(), horse.getHealth()));
	}

	@Test
	void clientConfigScreenListsTheCommonConfig() throws Exception {
		var container = ModLoader.load("pattablemountcharge", Dist.CLIENT, dir);
		var screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
		assertEquals(List.of("COMMON (pattablemountcharge-common.toml)"), ((ConfigurationScreen)screen).entries);
	}

	@Test
	void damageRulesAndMountMultipliers() throws Exception {
		// With both terms at 0, only 0.5 is dealt.
		assertEquals(19.5, charge(0.5, () -> {}, "[Damage]", "baseMult = 0.0", "hpBonus = 0.0"), 1e-4);
		// The default 4 is capped at 3.
		assertEquals(17, charge(0.5, () -> {}, "[Damage]", "maxDamage = 3.0"), 1e-4);
		var ids = "mountIDs = [\"minecraft:donkey\", \"minecraft:horse\"]";
		// The horse's multiplier of 2 doubles the speed term: 10 × 0.2 × 2 + 2 = 6.
		assertEquals(14, charge(0.5, () -> {}, "[Registry]", ids, "mountMults = [0.5, 2.0]"), 1e-4);
		// The list has no multiplier for the horse, so it deals the default 4.
		assertEquals(16, charge(0.5, () -> {}, "[Registry]", ids, "mountMults = [0.5]"), 1e-4);
		// A second player nearby: ticked twice, the mount would read half the speed.
		assertEquals(16, charge(0.5, () -> place(new Player(level, "Alex"), 10)), 1e-4);
	}

	@Test
	void nothingIsDealtWhenAChargeRuleFails() throws Exception {
		// At 0.1 a tick the horse goes 2 blocks a second, below the default minimum speed.
		assertEquals(20, charge(0.1, () -> {}));
		assertEquals(20, charge(0.5, () -> {
			// In the air at 0.5 without dropping, so there is no fall distance.
			horse.onGround = false;
			horse.setPos(0, 0.5, 0);
		}));
		assertEquals(20, charge(0.5, () -> horse.getPassengers().clear()));
		// Moved while not ticking: no speed across the pause.
		assertEquals(20, charge(0, () -> {
			horse.setPos(-10, 0, 0);
			ride(6, 0, 0);
			horse.getPassengers().clear();
			horse.setPos(0, 0, 0);
			ride(1, 0, 0);
			steve.startRiding(horse);
		}));
		assertEquals(20, charge(0.5, () -> {}, "[Registry]", "mountIDs = [\"minecraft:donkey\"]"));
	}

	@Test
	void secondHitWithinMobDamageCooldownIsSkipped() throws Exception {
		// With no minimum speed, 2 blocks a second is enough to hit.
		load("[Threshold]", "minSpeed = 0.0");
		var zombie = zombie(1.6);
		ride(25, 0.1, 0);
		// After 25 ticks only one hit of 2 × 0.2 + 2 = 2.4 has landed; one tick more brings the
		// second.
		assertEquals(17.6, zombie.getHealth(), 1e-4);
		ride(1, 0.1, 0);
		assertEquals(15.2, zombie.getHealth(), 1e-4);
	}

	/** Loads the mod as the server with these config lines, if any; Steve rides a horse at x = 0. */
	private void load(String... lines) throws Exception {
		// The file is written only when lines are given, so a bare load keeps whatever file is
		// already there.
		if (lines.length > 0)
			Files.writeString(dir.resolve("pattablemountcharge-common.toml"), String.join("\n", lines));
		ModLoader.load("pattablemountcharge", Dist.DEDICATED_SERVER, dir);
		// A fresh level, so entities from an earlier load take no part.
		level = new ServerLevel(new MinecraftServer());
		horse = place(new Mob(EntityType.HORSE, level), 0);
		horse.onGround = true;
		steve = place(new Player(level, "Steve"), 0);
		steve.startRiding(horse);
	}

	/** The health of a zombie that the horse, moving dx a tick, reaches on tick 11. */
	private float charge(double dx, Runnable setup, String... lines) throws Exception {
		load(lines);
		setup.run();
		var zombie = zombie(11 * dx);
		ride(11, dx, 0);
		return zombie.getHealth();
	}

	private Monster zombie(double x) {
		return place(new Monster(EntityType.ZOMBIE, level), x);
	}

	private <T extends LivingEntity> T place(T mob, double x) {
		mob.setPos(x, 0, 0);
		// An age of 100 puts each entity past the hit cooldown from the start.
		mob.tickCount = 100;
		return mob;
	}

	private void ride(int ticks, double dx, double dy) {
		for (int i = 0; i < ticks; i++) {
			var pos = horse.position();
			horse.setPos(pos.x + dx, pos.y + dy, 0);
			// A negative dy is a drop, so the fall distance grows by its size.
			horse.fallDistance -= dy;
			// Removed entities are skipped by getEntitiesOfClass and no longer age.
			level.getEntitiesOfClass(Entity.class, AABB.EVERYWHERE).forEach(entity -> entity.tickCount++);
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
		}
	}
}
