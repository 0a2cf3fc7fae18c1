// The start: loads the mod as a single-player client through the stand-in loader and plays a charge in a stand-in level.
import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * Loading as the client also posts the client setup event; the config file is read from
 * run/config, or written there with defaults when missing.
 */
public class Example {
	/** Arguments: mount ID, blocks a second, and a height to drop from. */
	public static void main(String[] args) throws Exception {
		var container = ModLoader.load("pattablemountcharge", Dist.CLIENT, Path.of("run/config"));
		// orElseThrow stops the run if no config screen factory was registered; the screen is
		// created with no parent.
		var screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
		// The cast holds only while the factory returns a ConfigurationScreen.
		System.out.println("Config screen lists: " + ((ConfigurationScreen)screen).entries);

		var level = new ServerLevel(new MinecraftServer());
		// An unknown or malformed ID leaves byString empty, so orElseThrow ends the run.
		var mount = new Mob(EntityType.byString(args.length > 0 ? args[0] : "minecraft:horse").orElseThrow(), level);
		// Blocks a second; divided by 20 below, the default 10 moves the mount 0.5 a tick.
		double speed = args.length > 1 ? Double.parseDouble(args[1]) : 10;
		var steve = new Player(level, "Steve");
		steve.startRiding(mount);
		// A height above 0 makes the first ticks a fall; setPos carries Steve along with the
		// mount.
		mount.setPos(0, args.length > 2 ? Double.parseDouble(args[2]) : 0, 0);
		var bob = new Monster(EntityType.ZOMBIE, level);
		bob.setCustomName(Component.literal("Bob"));
		bob.setHealth(2);
		var alex = new Player(level, "Alex");
		var watched = List.<LivingEntity>of(new Monster(EntityType.ZOMBIE, level), bob, new Mob(EntityType.COW, level), alex, steve, mount);
		// In the world a while, past the hit cooldown; the checks every five ticks reach each in turn at 10 blocks a second.
		for (int i = 0; i < watched.size(); i++) {
			watched.get(i).tickCount = 100;
			// The first four go to x = 5.5, 8, 10.5 and 13, which the mount reaches at 0.5 a tick
			// on ticks 11, 16, 21 and 26.
			if (i < 4)
				watched.get(i).setPos(5.5 + 2.5 * i, 0, 0);
		}

		for (int tick = 1; tick <= 40; tick++) {
			var pos = mount.position();
			double y = Math.max(0, pos.y - 1);
			mount.onGround = y == 0;
			// From height 2, y goes 1 and then 0, so the fall distance reads 1 on tick 1 and is
			// reset on tick 2, the landing tick.
			mount.fallDistance = mount.onGround ? 0 : mount.fallDistance + pos.y - y;
			mount.setPos(pos.x + speed / 20, y, 0);
			watched.forEach(entity -> entity.tickCount++);
			// Health is taken before the event, so only the changes made during the posted tick
			// get printed.
			var before = watched.stream().map(LivingEntity::getHealth).toList();
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(level));
			for (int i = 0; i < before.size(); i++) {
				var entity = watched.get(i);
				// The Float from the list is unboxed, so this compares values rather than
				// references.
				if (entity.getHealth() != before.get(i))
					System.out.printf("tick %d: %s %.2f -> %.2f health, pushed %s%n", tick, entity.getName().getString(),
						before.get(i), entity.getHealth(), entity.getDeltaMovement());
			}
		}
		// Only chat that reached sendSystemMessage appears here, such as Bob's death message.
		for (var player : List.of(steve, alex))
			System.out.println(player.getName().getString() + " received " + player.received.stream().map(Component::getString).toList());
	}
}
