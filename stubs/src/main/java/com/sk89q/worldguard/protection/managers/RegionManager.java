package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WorldGuard's RegionManager: one world's regions by id, ignoring case.
 */
public class RegionManager {

	private final Map<String, ProtectedRegion> regions = new HashMap<String, ProtectedRegion>();

	public void addRegion(String id, ProtectedRegion region) {
		this.regions.put(id.toLowerCase(), region);
	}

	public ProtectedRegion getRegion(String id) {
		return this.regions.get(id.toLowerCase());
	}
}
