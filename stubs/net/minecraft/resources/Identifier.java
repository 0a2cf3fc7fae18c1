// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	/** Null unless the text is a valid namespace:path; no colon means the minecraft namespace. */
	public static Identifier tryParse(String text) {
		int colon = text.indexOf(':');
		var namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
		// A leading colon gives null here, but the minecraft namespace in the game.
		var path = text.substring(colon + 1);
		return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+") ? new Identifier(namespace, path) : null;
	}

	public static Identifier parse(String text) {
		var id = tryParse(text);
		if (id == null)
			throw new IllegalArgumentException("Invalid identifier: " + text);
		return id;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return namespace + ":" + path;
	}
}
