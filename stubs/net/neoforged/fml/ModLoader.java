// Stand-in for FML's loading of one mod.
package net.neoforged.fml;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ModLoader {
	/** The bus lives as long as the JVM, so each class is registered once. */
	private static final Set<Class<?>> REGISTERED = new HashSet<>();

	public static ModContainer load(String modId, Dist dist, Path configFolder) throws Exception {
		var container = new ModContainer(modId, configFolder);

		for (var type : modClasses(modId)) {
			var mod = type.getAnnotation(Mod.class);
			if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(dist))
				type.getConstructor(ModContainer.class).newInstance(container);

			var subscriber = type.getAnnotation(EventBusSubscriber.class);
			if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(dist) && REGISTERED.add(type))
				NeoForge.EVENT_BUS.register(type);
		}

		// Posted on the game bus; NeoForge posts this event and FMLClientSetupEvent on the mod's
		// own bus.
		NeoForge.EVENT_BUS.post(new RegisterCapabilitiesEvent());
		if (dist == Dist.CLIENT)
			NeoForge.EVENT_BUS.post(new FMLClientSetupEvent());
		return container;
	}

	/** The classes beside the META-INF/neoforge.mods.toml that declares the mod, as the game scans a mod file. */
	private static List<Class<?>> modClasses(String modId) throws Exception {
		var loader = ModLoader.class.getClassLoader();
		var classes = new ArrayList<Class<?>>();

		for (var url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
			List<Config> mods = new TomlParser().parse(url).get("mods");
			if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId"))))
				continue;

			var root = Path.of(url.toURI()).getParent().getParent();
			try (var files = Files.walk(root)) {
				for (var file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
					var name = root.relativize(file).toString().replace(".class", "").replace(File.separatorChar, '.');
					classes.add(Class.forName(name, false, loader));
				}
			}
		}
		return classes;
	}
}
