package org.bukkit.configuration.file;

/**
 * Stand-in for Bukkit's FileConfigurationOptions: whether saving writes the defaults too.
 */
public class FileConfigurationOptions {

	private boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value) {
		this.copyDefaults = value;
		return this;
	}

	public boolean copyDefaults() {
		return this.copyDefaults;
	}
}
