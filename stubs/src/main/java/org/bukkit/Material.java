package org.bukkit;

/**
 * Stand-in for Bukkit's Material, with a few of its block types.
 */
public enum Material {
	AIR, STONE, DIRT, CHEST;

	/**
	 * Gives null for a name that is no material.
	 */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
