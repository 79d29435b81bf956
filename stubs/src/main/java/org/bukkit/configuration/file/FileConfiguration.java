package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Stand-in for Bukkit's FileConfiguration: the root section of a file, with defaults that a
 * missing path falls back on.
 */
public abstract class FileConfiguration extends ConfigurationSection {

	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	public FileConfiguration() {
		super("", new LinkedHashMap<String, Object>());
	}

	public FileConfigurationOptions options() {
		return this.options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && this.defaults != null ? this.defaults.get(path) : value;
	}

	/**
	 * The values to write: once options().copyDefaults(true) is set, with the defaults' top-level
	 * keys that they lack.
	 */
	protected Map<String, Object> valuesToSave() {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		if (this.options.copyDefaults() && this.defaults != null) {
			values.putAll(this.defaults.values);
		}
		values.putAll(this.values);
		return values;
	}

	public abstract void save(File file) throws IOException;

	public abstract void load(File file) throws IOException;
}
