// Stand-in for Minecraft's RegistryAccess: the damage types of data/<namespace>/damage_type/<path>.json on the class path.
package net.minecraft.core;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class RegistryAccess {
	private final Registry<DamageType> damageTypes = new Registry<>(Registries.DAMAGE_TYPE);

	public RegistryAccess() {
		try {
			for (var url : Collections.list(getClass().getClassLoader().getResources("data"))) {
				var data = Path.of(url.toURI());
				var match = data.getFileSystem().getPathMatcher("glob:*/damage_type/*.json");
				try (var files = Files.walk(data, 3)) {
					// Only the path counts: each JSON file registers an empty DamageType under its
					// namespace and file name, whereas Minecraft reads the type's fields from the
					// file.
					files.map(data::relativize).filter(match::matches).forEach(file -> damageTypes.register(
						Identifier.fromNamespaceAndPath(file.getName(0).toString(), file.getFileName().toString().replace(".json", "")), new DamageType()));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the data packs", e);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
		if (!key.equals(Registries.DAMAGE_TYPE))
			throw new IllegalStateException("Missing registry: " + key);
		return (Registry<T>)damageTypes;
	}
}
