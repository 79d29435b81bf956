/*
 * Caches the autoUpdate flag from the plugin configuration. Construction writes the defaults to
 * disk and loads the flag, reload rereads the file, and save writes the field back.
 */
package com.gmail.tirexgta.saveregions.managers;

import com.gmail.tirexgta.saveregions.SaveRegionsPlugin;

public class ConfigManager {

	SaveRegionsPlugin plugin;

	public boolean autoUpdate;

	public ConfigManager(SaveRegionsPlugin plugin) {
		this.plugin = plugin;
		// Copies keys from the bundled defaults that are missing from the file, so the save below
		// writes them to disk.
		this.plugin.getConfig().options().copyDefaults(true);
		this.plugin.saveConfig();
		load();
	}

	public void load() {
		autoUpdate = this.plugin.getConfig().getBoolean("autoUpdate");
	}

	public void save() {
		this.plugin.getConfig().set("autoUpdate", autoUpdate);
		this.plugin.saveConfig();
	}

	public void reload() {
		this.plugin.reloadConfig();
		load();
	}
}
