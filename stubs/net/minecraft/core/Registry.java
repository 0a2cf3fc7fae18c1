// Stand-in for Minecraft's Registry: entries by identifier.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<Identifier, Holder.Reference<T>> entries = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public void register(Identifier id, T value) {
		// Duplicates overwrite here. The game's registries reject them.
		entries.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
	}

	public boolean containsKey(Identifier id) {
		return entries.containsKey(id);
	}

	public Optional<Holder.Reference<T>> get(Identifier id) {
		return Optional.ofNullable(entries.get(id));
	}

	public Holder.Reference<T> getOrThrow(ResourceKey<T> entryKey) {
		return get(entryKey.location()).orElseThrow(() -> new IllegalStateException("Missing key in " + key + ": " + entryKey));
	}
}
