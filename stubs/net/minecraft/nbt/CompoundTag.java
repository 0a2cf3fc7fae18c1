// Stand-in for Minecraft's CompoundTag: named values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
	private final Map<String, Object> tags = new HashMap<>();

	public Optional<Integer> getInt(String key) {
		return tags.get(key) instanceof Integer value ? Optional.of(value) : Optional.empty();
	}

	public void putInt(String key, int value) {
		tags.put(key, value);
	}
}
