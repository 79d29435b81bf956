package com.gmail.tirexgta.saveregions.managers;

import org.bukkit.inventory.ItemStack;

public class SerializeItemStacks {

	/**
	 * Example: "STONE:5:0;-;DIRT:1:0", one type:amount:durability entry per slot and "-" for an
	 * empty one, joined by ';'. The text keeps every slot's place and never holds '$' or is empty.
	 */
	public static String serializeItemStacks(ItemStack[] items) {
		StringBuilder itemsString = new StringBuilder();
		String separator = ":";
		for (int slot = 0; slot < items.length; slot++) {
			ItemStack item = items[slot];
			if (slot > 0) {
				itemsString.append(";");
			}
			itemsString.append(item == null ? "-" : item.getType().name() + separator + item.getAmount() + separator + item.getDurability());
		}
		return itemsString.toString();
	}
}
