package com.dradelia.mountcharge;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * Common entry point, loaded on both sides.
 */
@Mod("pattablemountcharge")
public class MountCharge {
	/**
	 * Registers the config as common, since capability registration reads mountIDs at startup.
	 */
	public MountCharge(ModContainer container) {
		// Must load before the capability event, which the loader posts after constructing mods.
		container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
	}
}
