package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: a name, the world it stands in, and only the permissions granted
 * to it.
 */
public class Player extends CommandSender {

	private final String name;
	private final World world;
	private final Set<String> permissions;

	public Player(String name, World world, String... permissions) {
		this.name = name;
		this.world = world;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	public String getName() {
		return this.name;
	}

	public World getWorld() {
		return this.world;
	}

	@Override
	public boolean hasPermission(String name) {
		return this.permissions.contains(name);
	}
}
