/*
 * Client-only entry point that installs NeoForge's generic ConfigurationScreen as this mod's
 * config screen; the client setup handler does nothing.
 */
package com.dradelia.mountcharge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "pattablemountcharge", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "pattablemountcharge", value = Dist.CLIENT)
public class ModClient {
	/**
	 * The mod loader injects the container; registering the factory lets the game open
	 * ConfigurationScreen for this mod's config.
	 */
	public ModClient(ModContainer container) {
		container.registerExtensionPoint(
			IConfigScreenFactory.class, ConfigurationScreen::new);
	}
	
	/** Client setup event (currently no client setup). */
	@SubscribeEvent
	static void onClientSetup(FMLClientSetupEvent event) {
	}
}
