package org.bukkit.plugin;

/**
 * Stand-in for Bukkit's Plugin; JavaPlugin holds what the server needs.
 */
public interface Plugin {
}
