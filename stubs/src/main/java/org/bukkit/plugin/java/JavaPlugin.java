package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's JavaPlugin: a plugin's name, commands, data folder plugins/&lt;name&gt;/
 * and config.yml there.
 */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private String name;
	private File dataFolder;
	private URL defaultConfig;
	private FileConfiguration config;
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();

	/**
	 * Done by the server before enabling, from the plugin's plugin.yml and the config.yml beside
	 * it, if any.
	 */
	@SuppressWarnings("unchecked")
	public void init(Server server, Map<String, Object> description, URL defaultConfig) {
		this.server = server;
		this.name = (String) description.get("name");
		this.dataFolder = new File(server.getWorldContainer(), "plugins/" + this.name);
		this.defaultConfig = defaultConfig;
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if (commands != null) {
			for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
				this.commands.add(new PluginCommand(command.getKey(), command.getValue()));
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return this.name;
	}

	public Server getServer() {
		return this.server;
	}

	public File getDataFolder() {
		return this.dataFolder;
	}

	/**
	 * The command of this plugin with that name or alias, or null.
	 */
	public PluginCommand getCommand(String name) {
		for (PluginCommand command : this.commands) {
			if (command.matches(name)) {
				return command;
			}
		}
		return null;
	}

	/**
	 * Read once from config.yml in the data folder, with the plugin's own config.yml as its
	 * defaults.
	 */
	public FileConfiguration getConfig() {
		if (this.config == null) {
			this.config = new YamlConfiguration();
			File file = new File(this.dataFolder, "config.yml");
			try {
				if (file.exists()) {
					this.config.load(file);
				}
				if (this.defaultConfig != null) {
					YamlConfiguration defaults = new YamlConfiguration();
					defaults.load(this.defaultConfig.openStream());
					this.config.setDefaults(defaults);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return this.config;
	}

	/**
	 * Drops the config, so that getConfig reads config.yml again.
	 */
	public void reloadConfig() {
		this.config = null;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(this.dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
