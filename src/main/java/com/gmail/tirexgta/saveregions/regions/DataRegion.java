/*
 * Holds one saved region's block snapshot and chest snapshots, together with the YAML section,
 * file configuration and file they are stored in. One constructor makes an empty record for a new
 * region; the other rebuilds a record from a stored section. The setters replace a list and mark
 * it changed through cState or cChest. update then serialises only the changed lists into the
 * section and saves the whole file. insert and delete keep RegionsManager's list and lookup map in
 * step with this record.
 */
package com.gmail.tirexgta.saveregions.regions;

import com.gmail.tirexgta.saveregions.managers.MainBlockSerializible;
import com.gmail.tirexgta.saveregions.managers.SerializeItemStacks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class DataRegion {

	/**
	 * Change flags: update rewrites the block or chest list only when its flag is set, then clears
	 * the flag.
	 */
	public boolean cState;
	public boolean cChest;
	public List<BlockState> state;
	public List<DataChest> chest;
	/**
	 * region is the section key, such as "spawn|_|world"; name and world are its two halves.
	 */
	public String region, name, world;
	public File file;
	public FileConfiguration fileData;
	public ConfigurationSection section;
	RegionsManager regionsManager;

	public DataRegion(RegionsManager regionsManager, File file, FileConfiguration fileData, ConfigurationSection section, String name, String world) {
		this.regionsManager = regionsManager;
		this.file = file;
		this.fileData = fileData;
		this.section = section;
		this.cState = false;
		this.cChest = false;
		this.state = new ArrayList<BlockState>();
		this.chest = new ArrayList<DataChest>();
		// The section name is the lower-cased key built by RegionsManager.getRegionName, so insert
		// registers the record under the same key that lookups use.
		this.region = section.getName();
		this.name = name;
		this.world = world;
	}

	@SuppressWarnings("deprecation")
	public DataRegion(File file, FileConfiguration fileData, ConfigurationSection section, RegionsManager regionsManager) {
		this.regionsManager = regionsManager;
		this.state = new ArrayList<BlockState>();
		this.chest = new ArrayList<DataChest>();
		// Lists loaded here leave both change flags false, so the stored strings are not rewritten
		// until a setter replaces a list.
		for (String blockString : section.getStringList("block")) {
			MainBlockSerializible block = new MainBlockSerializible(blockString);
			this.state.add(block.getBlockState());
		}
		for (String chestString : section.getStringList("chest")) {
			DataChest chestData = new DataChest(chestString, this);
			this.chest.add(chestData);
		}
		this.region = section.getName();
		// section keys have the form "<region>|_|<world>"
		String[] regionLabel = this.region.split("\\|_\\|");
		this.name = regionLabel[0];
		// A key without the separator leaves world null.
		this.world = regionLabel.length > 1 ? regionLabel[1] : null;
		this.file = file;
		this.fileData = fileData;
		this.section = section;
	}

	/**
	 * Replacing the list also marks it for writing on the next update.
	 */
	public void setState(List<BlockState> state) {
		this.state = state;
		this.cState = true;
	}

	public void setChest(List<DataChest> chest) {
		this.chest = chest;
		this.cChest = true;
	}

	public List<BlockState> getState() {
		return this.state;
	}

	public List<DataChest> getChest() {
		return this.chest;
	}

	@SuppressWarnings("deprecation")
	public DataChest getDataChest(Chest chest) {
		return new DataChest(chest, this);
	}

	public final void update() {
		// Each block is written as type@data@x@y@z@world, for example "STONE@0@10@64@-5@world".
		if (this.cState) {
			this.cState = false;
			List<String> stateString = new ArrayList<String>();
			String separator = "@";
			for (BlockState state : this.state) {
				stateString.add(state.getType().name() + separator + state.getData().getData() + separator + state.getX() + separator
						+ state.getY() + separator + state.getZ() + separator + state.getWorld().getName());
			}
			this.section.set("block", stateString);
		}
		if (this.cChest) {
			this.cChest = false;
			List<String> chestString = new ArrayList<String>();
			// Chests use '$' as the separator, which is the format DataChest's string constructor
			// splits on.
			String separator = "$";
			for (DataChest chest : this.chest) {
				chestString.add(chest.getType().name() + separator + chest.getData() + separator + chest.getX() + separator + chest.getY()
						+ separator + chest.getZ() + separator + chest.getWorld().getName() + separator
						+ SerializeItemStacks.serializeItemStacks(chest.getItems()));
			}
			this.section.set("chest", chestString);
		}
		// The file is saved even when neither list changed, so update also works as a plain save.
		saveToFile();
	}

	public void insert() {
		// The map key is lower-cased, matching RegionsManager.getRegionName.
		this.regionsManager.regions.add(this);
		RegionsManager.regionsByNameAndWorld.put(this.region.toLowerCase(), this);
	}

	public void delete() {
		// Setting the path to null removes the region's section from the configuration before the
		// file is written.
		this.fileData.set("regions." + this.region, null);
		this.regionsManager.regions.remove(this);
		RegionsManager.regionsByNameAndWorld.remove(this.region.toLowerCase());
		saveToFile();
	}

	/**
	 * IO errors are only printed, so the in-memory changes stay in place even when the write
	 * fails.
	 */
	private final void saveToFile() {
		try {
			this.fileData.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
