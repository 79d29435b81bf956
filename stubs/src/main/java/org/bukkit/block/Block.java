package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for a Bukkit block: a type, a data byte and, for a chest, a 27-slot inventory.
 */
public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	Inventory inventory;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return this.world;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getZ() {
		return this.z;
	}

	public Material getType() {
		return this.type;
	}

	public byte getData() {
		return this.data;
	}

	/**
	 * Resets the data to 0; a chest put in another block's place comes with an empty inventory.
	 */
	public void setType(Material type) {
		if (type != this.type) {
			this.inventory = type == Material.CHEST ? new Inventory(27) : null;
		}
		this.type = type;
		this.data = 0;
	}

	public void setData(byte data) {
		this.data = data;
	}

	/**
	 * A snapshot of the block, a Chest when it is one.
	 */
	public BlockState getState() {
		return this.type == Material.CHEST ? new Chest(this) : new BlockState(this);
	}
}
