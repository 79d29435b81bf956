package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

/**
 * Stand-in for Bukkit's BlockState: a snapshot of a block's type and data that update writes
 * back.
 */
public class BlockState {

	final Block block;
	private Material type;
	private MaterialData data;

	public BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
		this.data = new MaterialData(block.getData());
	}

	public World getWorld() {
		return this.block.getWorld();
	}

	public int getX() {
		return this.block.getX();
	}

	public int getY() {
		return this.block.getY();
	}

	public int getZ() {
		return this.block.getZ();
	}

	public Material getType() {
		return this.type;
	}

	public void setType(Material type) {
		this.type = type;
		this.data = new MaterialData((byte) 0);
	}

	public MaterialData getData() {
		return this.data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	public void setRawData(byte data) {
		this.data = new MaterialData(data);
	}

	/**
	 * Without force, a block whose type has changed since the snapshot is left alone.
	 */
	public boolean update(boolean force) {
		if (!force && this.block.getType() != this.type) {
			return false;
		}
		this.block.setType(this.type);
		this.block.setData(this.data.getData());
		return true;
	}
}
