package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the WorldGuard plugin: each world's cuboid regions are read from
 * plugins/WorldGuard/worlds/&lt;world&gt;/regions.yml, each region id with its min and max x, y, z.
 */
public class WorldGuardPlugin extends JavaPlugin {

	/**
	 * Enables the stand-in as the server's plugin "WorldGuard".
	 */
	public static void enable(Server server) {
		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		worldGuard.init(server, Collections.<String, Object>singletonMap("name", "WorldGuard"), null);
		server.getPluginManager().enablePlugin(worldGuard);
	}

	/**
	 * Null for a world that has no regions.yml.
	 */
	public RegionManager getRegionManager(World world) {
		File file = new File(getDataFolder(), "worlds/" + world.getName() + "/regions.yml");
		if (!file.exists()) {
			return null;
		}
		RegionManager manager = new RegionManager();
		YamlConfiguration regions = new YamlConfiguration();
		try {
			regions.load(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ConfigurationSection section = regions.getConfigurationSection("regions");
		for (String id : section.getKeys(false)) {
			manager.addRegion(id, new ProtectedRegion(point(section, id + ".min"), point(section, id + ".max")));
		}
		return manager;
	}

	private static BlockVector point(ConfigurationSection section, String path) {
		return new BlockVector(((Number) section.get(path + ".x")).intValue(), ((Number) section.get(path + ".y")).intValue(), ((Number) section.get(path + ".z")).intValue());
	}
}
