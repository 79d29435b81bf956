package org.bukkit.inventory;

import java.util.Arrays;

/**
 * Stand-in for Bukkit's Inventory: slots that hold an item or null.
 */
public class Inventory {

	private final ItemStack[] contents;

	public Inventory(int size) {
		this.contents = new ItemStack[size];
	}

	public ItemStack[] getContents() {
		return this.contents.clone();
	}

	public void clear() {
		Arrays.fill(this.contents, null);
	}

	public void setItem(int index, ItemStack item) {
		this.contents[index] = item;
	}
}
