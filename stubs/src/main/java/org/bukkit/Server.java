package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit server: its folder, its worlds kept in memory, its plugins, and the
 * dispatch of command lines to the plugins' commands.
 */
public class Server {

	private final File folder;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager(this);

	/**
	 * Becomes the server that Bukkit's static methods answer for.
	 */
	public Server(File folder, String... worldNames) {
		this.folder = folder;
		for (String name : worldNames) {
			this.worlds.put(name, new World(name));
		}
		Bukkit.setServer(this);
	}

	public File getWorldContainer() {
		return this.folder;
	}

	public World getWorld(String name) {
		return this.worlds.get(name);
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	/**
	 * Runs the command that owns the first word, by name or alias and ignoring case; a leading /
	 * is allowed.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
		for (JavaPlugin plugin : this.pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		sender.sendMessage("Unknown command.");
		return false;
	}

	/**
	 * Disables every plugin.
	 */
	public void shutdown() {
		this.pluginManager.disablePlugins();
	}
}
