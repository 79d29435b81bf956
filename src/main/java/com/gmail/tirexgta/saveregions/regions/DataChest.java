/*
 * Holds a snapshot of one chest block: its position, world, material, data byte and inventory
 * contents. It is built either from a live Chest or from the '$'-separated string that
 * DataRegion.update writes, and it can remove itself from its owning region's chest list.
 */
package com.gmail.tirexgta.saveregions.regions;

import com.gmail.tirexgta.saveregions.managers.DeserializeItemStacks;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;

public class DataChest {
	DataRegion regionData;

	public int x;
	public int y;
	public int z;
	public World world;
	public ItemStack[] items;
	public Material type;
	public byte data;

	public DataChest(String chestString, DataRegion regionData) {
		this.regionData = regionData;
		// The field order is type$data$x$y$z$world$items, the same order DataRegion.update writes.
		String[] chest = chestString.split("\\$");
		this.x = Integer.valueOf(chest[2]);
		this.y = Integer.valueOf(chest[3]);
		this.z = Integer.valueOf(chest[4]);
		// Bukkit.getWorld yields null when no loaded world has this name.
		this.world = Bukkit.getWorld(chest[5]);
		this.items = DeserializeItemStacks.deserializeItemStacks(chest[6]);
		// getMaterial yields null for a name that matches no Material.
		this.type = Material.getMaterial(chest[0]);
		this.data = Byte.valueOf(chest[1]);
	}

	public DataChest(Chest chest, DataRegion regionData) {
		this.regionData = regionData;
		this.x = chest.getX();
		this.y = chest.getY();
		this.z = chest.getZ();
		this.world = chest.getWorld();
		// getBlockInventory covers only this chest block's own slots, not the joined view of a
		// double chest.
		this.items = chest.getBlockInventory().getContents();
		this.type = chest.getType();
		this.data = chest.getData().getData();
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public World getWorld() {
		return world;
	}

	public ItemStack[] getItems() {
		return items;
	}

	public Material getType() {
		return type;
	}

	public byte getData() {
		return data;
	}

	/**
	 * Only the in-memory list changes here; nothing is written to the file.
	 */
	public void delete() {
		regionData.chest.remove(this);
	}

}
