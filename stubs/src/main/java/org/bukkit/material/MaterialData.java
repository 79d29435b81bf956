package org.bukkit.material;

/**
 * Stand-in for Bukkit's MaterialData: a block's data byte.
 */
public class MaterialData {

	private final byte data;

	public MaterialData(byte data) {
		this.data = data;
	}

	public byte getData() {
		return this.data;
	}
}
