/*
 * Turns the ';'-separated slot text back into an ItemStack array with one element per slot, null
 * where the slot was "-".
 */
package com.gmail.tirexgta.saveregions.managers;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DeserializeItemStacks {

	/**
	 * Reads the form that SerializeItemStacks writes. A "-" slot stays null.
	 */
	public static ItemStack[] deserializeItemStacks(String itemsString) {
		String[] slots = itemsString.split(";");
		ItemStack[] items = new ItemStack[slots.length];
		for (int slot = 0; slot < slots.length; slot++) {
			if (!slots[slot].equals("-")) {
				String[] item = slots[slot].split(":");
				// The three fields are type name, amount and durability; a non-numeric amount or
				// durability throws NumberFormatException.
				items[slot] = new ItemStack(Material.getMaterial(item[0]), Integer.valueOf(item[1]), Short.valueOf(item[2]));
			}
		}
		return items;
	}
}
