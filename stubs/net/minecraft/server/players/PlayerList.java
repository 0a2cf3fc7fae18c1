// Stand-in for Minecraft's PlayerList: the players who joined the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

public class PlayerList {
	private final List<Player> players = new ArrayList<>();

	public List<Player> getPlayers() {
		return players;
	}
}
