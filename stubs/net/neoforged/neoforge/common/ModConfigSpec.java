// Stand-in for NeoForge's ModConfigSpec: NightConfig's ConfigSpec does the work.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

public class ModConfigSpec {
	static {
		// Keeps the file in the order of definition.
		Config.setInsertionOrderPreserved(true);
	}

	private final ConfigSpec rules = new ConfigSpec();
	private final Map<List<String>, String> comments = new HashMap<>();
	private CommentedFileConfig config;

	/** Reads the file, puts each missing or invalid entry back to its default, and saves it. */
	public void load(Path file) {
		// NeoForge's ModConfigSpec has no load method; FML loads and corrects config files itself.
		file.getParent().toFile().mkdirs();
		var loaded = CommentedFileConfig.builder(file).sync().build();
		loaded.load();
		rules.correct(loaded);
		comments.forEach(loaded::setComment);
		loaded.save();
		config = loaded;
	}

	public static class Builder {
		private final ModConfigSpec spec = new ModConfigSpec();
		private final List<String> group = new ArrayList<>();
		private String comment;

		public Builder push(String name) {
			group.add(name);
			return this;
		}

		public Builder pop() {
			group.remove(group.size() - 1);
			return this;
		}

		public Builder comment(String text) {
			comment = text;
			return this;
		}

		private List<String> define(String name, Consumer<List<String>> rule) {
			var path = new ArrayList<>(group);
			path.add(name);
			rule.accept(path);
			if (comment != null)
				spec.comments.put(path, comment);
			comment = null;
			return path;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			return new BooleanValue(spec, define(name, path -> spec.rules.define(path, defaultValue)));
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			return new DoubleValue(spec, define(name, path -> spec.rules.defineInRange(path, defaultValue, min, max)));
		}

		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			return new IntValue(spec, define(name, path -> spec.rules.defineInRange(path, defaultValue, min, max)));
		}

		/**
		 * The newElement supplier is ignored here; NeoForge uses it to add list entries in its
		 * config screen.
		 */
		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
			Supplier<T> newElement, Predicate<Object> elementValidator) {
			return new ConfigValue<>(spec, define(name, path -> spec.rules.defineList(path, defaultValue, elementValidator)));
		}

		public ModConfigSpec build() {
			return spec;
		}
	}

	public static class ConfigValue<T> {
		private final ModConfigSpec spec;
		private final List<String> path;

		ConfigValue(ModConfigSpec spec, List<String> path) {
			this.spec = spec;
			this.path = path;
		}

		/** Reads the loaded file's value on each call. */
		public T get() {
			if (spec.config == null)
				throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
			return spec.config.get(path);
		}
	}

	/**
	 * Lacks the getAsBoolean that NeoForge's BooleanValue offers.
	 */
	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(ModConfigSpec spec, List<String> path) {
			super(spec, path);
		}
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(ModConfigSpec spec, List<String> path) {
			super(spec, path);
		}

		public double getAsDouble() {
			return get();
		}
	}

	/**
	 * Lacks the getAsInt that NeoForge's IntValue offers.
	 */
	public static class IntValue extends ConfigValue<Integer> {
		IntValue(ModConfigSpec spec, List<String> path) {
			super(spec, path);
		}
	}
}
