/*
 * Saves and restores the contents of WorldGuard regions using saveRegions.yml in the plugin data
 * folder. The constructor loads or creates that file and makes sure it has a "regions" section. It
 * then registers each stored section as a DataRegion in a list and in a static map keyed by the
 * lower-cased "<region>|_|<world>". The static add, remove and regen methods check that WorldGuard
 * is present, that the world has a region manager and that the region exists. Then they snapshot
 * the region's bounding box, delete the saved record, or write the saved blocks and chest contents
 * back. The static members depend on the constructor having run, because it sets file, filedata
 * and store.
 */
package com.gmail.tirexgta.saveregions.regions;

import com.gmail.tirexgta.saveregions.SaveRegionsPlugin;
import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

@SuppressWarnings("deprecation")
public class RegionsManager {

	private final SaveRegionsPlugin plugin;
	/**
	 * Set by the constructor; createRegion passes it to each new DataRegion.
	 */
	static RegionsManager store;

	List<DataRegion> regions = new ArrayList<DataRegion>();
	/**
	 * Static lookup keyed by getRegionName, filled by DataRegion.insert and emptied by
	 * DataRegion.delete.
	 */
	static HashMap<String, DataRegion> regionsByNameAndWorld = new HashMap<String, DataRegion>();

	private static File file;
	private static FileConfiguration filedata;

	public RegionsManager(SaveRegionsPlugin plugin) {
		this.plugin = plugin;
		store = this;
		file = new File(this.plugin.getDataFolder(), "saveRegions.yml");
		filedata = new YamlConfiguration();
		// With no file yet, the empty configuration is written to create it; otherwise the
		// existing content is loaded.
		if (!file.exists()) {
			saveToFile();
		} else {
			importData();
		}
		// Runs after loading, so loadAll and createRegion can rely on a "regions" section being
		// present.
		setupFile();
		loadAll();
	}

	public static String removeByRegion(String regionName, World world) {
		WorldGuardPlugin worldGuard = SaveRegionsPlugin.getWorldGuard();
		if (worldGuard != null) {
			// A null manager for the world is reported as "no such world".
			RegionManager regionManager = worldGuard.getRegionManager(world);
			if (regionManager != null) {
				ProtectedRegion region = regionManager.getRegion(regionName);
				if (region != null) {
					// The saved record is looked up in the in-memory map, not in the file.
					DataRegion dataRegion = RegionsManager.getRegionByNameAndWorld(regionName, world);
					if (dataRegion != null) {
						dataRegion.delete();
						return "§cYou have removed the region!";
					}
					return "§4Error: §cThis region isn't yet saved!";
				}
				return "§4Error: §cThere is no such region!";
			}
			return "§4Error: §cThere is no such world!";
		}
		return "§4Error: §cThe server doesn't have WorldGuard or WorldEdit!";
	}

	public static String regenByRegion(String regionName, World world) {
		WorldGuardPlugin worldGuard = SaveRegionsPlugin.getWorldGuard();
		if (worldGuard != null) {
			RegionManager regionManager = worldGuard.getRegionManager(world);
			if (regionManager != null) {
				ProtectedRegion region = regionManager.getRegion(regionName);
				if (region != null) {
					DataRegion dataRegion = RegionsManager.getRegionByNameAndWorld(regionName, world);
					if (dataRegion != null) {
						// update(true) forces each stored state back into the world even when the
						// block type there has since changed.
						for (BlockState b : dataRegion.getState()) {
							MaterialData md = b.getData();
							b.update(true);
							b.setData(md);
						}
						for (DataChest chestData : dataRegion.getChest()) {
							Location loc = new Location(chestData.getWorld(), chestData.getX(), chestData.getY(), chestData.getZ());
							Block block = loc.getBlock();
							// The stored material and data are set before getState, so the state
							// read back is a Chest for the cast below.
							block.setType(chestData.getType());
							block.setData(chestData.getData());
							Chest chest = (Chest) block.getState();
							chest.update(true);
							Inventory inventory = chest.getBlockInventory();
							// slot follows the array index, so null entries keep later items in
							// their original slots. The chest is emptied first, so slots that are null
							// in the snapshot end up empty.
							inventory.clear();
							int slot = 0;
							for (ItemStack item : chestData.getItems()) {
								if (item != null) {
									inventory.setItem(slot, item);
								}
								slot++;
							}
						}
						// regen replaces no list, so update only saves the file here.
						dataRegion.update();
						return "§cYou have regenerate the region!";
					}
					return "§4Error: §cThis region isn't already saved. Type /saveRegions add";
				}
				return "§4Error: §cThere is no such region!";
			}
			return "§4Error: §cThere is no such world!";
		}
		return "§4Error: §cThe server doesn't have WorldGuard or WorldEdit!";
	}

	public static String addByRegion(String regionName, World world) {
		WorldGuardPlugin worldGuard = SaveRegionsPlugin.getWorldGuard();
		if (worldGuard != null) {
			RegionManager regionManager = worldGuard.getRegionManager(world);
			if (regionManager != null) {
				ProtectedRegion region = regionManager.getRegion(regionName);
				if (region != null) {
					DataRegion dataRegion = RegionsManager.getRegionByNameAndWorld(regionName, world);
					if (dataRegion == null) {
						// The record is registered before its contents are captured, and its
						// section exists only in memory until update saves it.
						dataRegion = RegionsManager.createRegion(regionName, world);
						dataRegion.insert();
						// The scan covers the region's bounding box with both ends inclusive: min
						// (0,60,0) and max (2,61,1) give 3 × 2 × 2 = 12 blocks.
						BlockVector max = region.getMaximumPoint();
						BlockVector min = region.getMinimumPoint();
						int maxX = max.getBlockX();
						int maxY = max.getBlockY();
						int maxZ = max.getBlockZ();
						int minX = min.getBlockX();
						int minY = min.getBlockY();
						int minZ = min.getBlockZ();
						List<BlockState> state = new ArrayList<BlockState>();
						List<DataChest> chest = new ArrayList<DataChest>();
						for (int x = minX; x <= maxX; x++) {
							for (int y = minY; y <= maxY; y++) {
								for (int z = minZ; z <= maxZ; z++) {
									Location blockLoc = new Location(world, x, y, z);
									// A chest block is stored as a DataChest with its items; every
									// other block is stored as a plain BlockState.
									if (blockLoc.getBlock().getType().equals(Material.CHEST)) {
										Chest skrzynia = (Chest) blockLoc.getBlock().getState();
										chest.add(dataRegion.getDataChest(skrzynia));
									} else {
										state.add(blockLoc.getBlock().getState());
									}
								}
							}
						}
						// Both setters set their change flags, so the update below serialises both
						// lists and saves the file.
						dataRegion.setState(state);
						dataRegion.setChest(chest);
						dataRegion.update();
						return "§cYou have added the region!";
					}
					return "§4Error: §cThis region is already saved. Type /saveRegions remove";
				}
				return "§4Error: §cThere is no such region!";
			}
			return "§4Error: §cThere is no such world!";
		}
		return "§4Error: §cThe server doesn't have WorldGuard or WorldEdit!";
	}

	private final void loadAll() {
		ConfigurationSection regionsSection = filedata.getConfigurationSection("regions");
		// Each key under "regions" becomes one DataRegion, which parses its own strings and
		// registers itself.
		for (String regionID : regionsSection.getKeys(false)) {
			ConfigurationSection region = regionsSection.getConfigurationSection(regionID);
			DataRegion regionData = new DataRegion(file, filedata, region, this);
			regionData.insert();
		}
	}

	private final void setupFile() {
		if (!filedata.isConfigurationSection("regions")) {
			filedata.createSection("regions");
		}
	}

	/**
	 * Writes the whole configuration; IO errors are printed and not rethrown.
	 */
	private static final void saveToFile() {
		try {
			filedata.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed load stops startup, so that no later save writes the empty filedata over the file.
	 */
	private final void importData() {
		try {
			filedata.load(file);
		} catch (Exception e) {
			// Any load failure, such as an IO error or invalid YAML, is wrapped with the file
			// path.
			throw new IllegalStateException("Could not load " + file, e);
		}
	}

	/**
	 * Both parts are lower-cased, so "Spawn" in "World" becomes "spawn|_|world" and lookups ignore
	 * case.
	 */
	private static final String getRegionName(String regionName, World world) {
		return regionName.toLowerCase() + "|_|" + world.getName().toLowerCase();
	}

	/**
	 * Returns null when a section with that key already exists; otherwise it creates the section
	 * in memory and returns a record whose lists are empty.
	 */
	public static DataRegion createRegion(String name, World world) {
		ConfigurationSection regionSection = filedata.getConfigurationSection("regions");
		String section = getRegionName(name, world);

		if (regionSection.isConfigurationSection(section)) {
			return null;
		}
		regionSection.createSection(section);

		return new DataRegion(store, file, filedata, regionSection.getConfigurationSection(section), name, world.getName());
	}

	/**
	 * Returns null when no record is registered under the lower-cased key.
	 */
	public static final DataRegion getRegionByNameAndWorld(String name, World world) {
		return regionsByNameAndWorld.get(RegionsManager.getRegionName(name, world));
	}
}
