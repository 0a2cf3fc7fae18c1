// Stand-in for NeoForge's ConfigurationScreen: draws nothing; lists one entry per registered config, as the real first page.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
	public final List<String> entries;

	public ConfigurationScreen(ModContainer container, Screen parent) {
		entries = container.getConfigs().stream().map(config -> config.type() + " (" + config.fileName() + ")").toList();
	}
}
