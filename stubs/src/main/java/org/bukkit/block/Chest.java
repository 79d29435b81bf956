package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's Chest state.
 */
public class Chest extends BlockState {

	public Chest(Block block) {
		super(block);
	}

	/**
	 * The block's live inventory.
	 */
	public Inventory getBlockInventory() {
		return this.block.inventory;
	}
}
