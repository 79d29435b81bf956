package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command; PluginCommand holds what the server needs.
 */
public abstract class Command {
}
