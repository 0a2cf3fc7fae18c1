// Stand-in for FML's ModConfig: a registered config's type and file name.
package net.neoforged.fml.config;

public record ModConfig(Type type, String fileName) {
	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP
	}
}
