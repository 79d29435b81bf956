package com.gmail.tirexgta.saveregions;

import com.gmail.tirexgta.saveregions.commands.SaveRegionsCommand;
import com.gmail.tirexgta.saveregions.managers.ConfigManager;
import com.gmail.tirexgta.saveregions.regions.RegionsManager;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main class that plugin.yml names: enabling it loads the configuration and the saved
 * regions, and registers the "saveRegions" command.
 */
public class SaveRegionsPlugin extends JavaPlugin {

	public ConfigManager configManager;

	@Override
	public void onEnable() {
		this.configManager = new ConfigManager(this);
		new RegionsManager(this);
		new SaveRegionsCommand(this);
	}

	@Override
	public void onDisable() {
		this.configManager.save();
	}

	/**
	 * Returns null when the server has no WorldGuard.
	 */
	public static WorldGuardPlugin getWorldGuard() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("WorldGuard");
		return plugin instanceof WorldGuardPlugin ? (WorldGuardPlugin) plugin : null;
	}
}
