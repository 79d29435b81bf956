package com.gmail.tirexgta.saveregions.managers;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;

/**
 * One saved block, read from the '@'-separated entry that DataRegion.update writes:
 * type@data@x@y@z@world.
 */
public class MainBlockSerializible {

	private Material type;
	private byte data;
	private int x;
	private int y;
	private int z;
	private World world;

	/**
	 * Non-numeric fields throw NumberFormatException.
	 */
	public MainBlockSerializible(String blockString) {
		String[] block = blockString.split("@");
		this.type = Material.getMaterial(block[0]);
		this.data = Byte.valueOf(block[1]);
		this.x = Integer.valueOf(block[2]);
		this.y = Integer.valueOf(block[3]);
		this.z = Integer.valueOf(block[4]);
		this.world = Bukkit.getWorld(block[5]);
	}

	/**
	 * A snapshot of the block at this place that carries the saved type and data, so that
	 * update(true) puts them back into the world.
	 */
	@SuppressWarnings("deprecation")
	public BlockState getBlockState() {
		BlockState state = this.world.getBlockAt(this.x, this.y, this.z).getState();
		state.setType(this.type);
		state.setRawData(this.data);
		return state;
	}
}
