/*
 * Holds only a block's three integer coordinates.
 */
package com.sk89q.worldedit;

/**
 * Stand-in for WorldEdit's BlockVector: a block's coordinates.
 */
public class BlockVector {

	private final int x, y, z;

	public BlockVector(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return this.x;
	}

	public int getBlockY() {
		return this.y;
	}

	public int getBlockZ() {
		return this.z;
	}
}
