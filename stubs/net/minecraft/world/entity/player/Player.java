// Stand-in for Minecraft's Player; it keeps the chat that it receives.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	public final List<Component> received = new ArrayList<>();
	private final String name;

	public Player(Level level, String name) {
		super(EntityType.PLAYER, level);
		this.name = name;
		// In Minecraft a player joins the PlayerList through placeNewPlayer; here the constructor
		// adds it.
		if (level instanceof ServerLevel serverLevel)
			serverLevel.getServer().getPlayerList().getPlayers().add(this);
	}

	@Override
	public Component getName() {
		return Component.literal(name);
	}

	public void sendSystemMessage(Component message) {
		received.add(message);
	}
}
