package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: a view of a map whose child sections are maps too,
 * with paths whose parts are joined by dots.
 */
public class ConfigurationSection {

	private final String name;
	protected final Map<String, Object> values;

	public ConfigurationSection(String name, Map<String, Object> values) {
		this.name = name;
		this.values = values;
	}

	public String getName() {
		return this.name;
	}

	public Object get(String path) {
		Object value = this.values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/**
	 * A null value removes the path. The parent section must exist.
	 */
	public void set(String path, Object value) {
		int dot = path.lastIndexOf('.');
		ConfigurationSection parent = dot < 0 ? this : getConfigurationSection(path.substring(0, dot));
		if (value == null) {
			parent.values.remove(path.substring(dot + 1));
		} else {
			parent.values.put(path.substring(dot + 1), value);
		}
	}

	public ConfigurationSection createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
		return getConfigurationSection(path);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection(path.substring(path.lastIndexOf('.') + 1), (Map<String, Object>) value) : null;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof Map;
	}

	/**
	 * Lists only this section's own keys, as getKeys(false) asks.
	 */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(this.values.keySet());
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
