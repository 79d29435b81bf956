package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;

/**
 * Stand-in for a WorldGuard cuboid region; both corners lie inside it.
 */
public class ProtectedRegion {

	private final BlockVector min, max;

	public ProtectedRegion(BlockVector min, BlockVector max) {
		this.min = min;
		this.max = max;
	}

	public BlockVector getMinimumPoint() {
		return this.min;
	}

	public BlockVector getMaximumPoint() {
		return this.max;
	}
}
