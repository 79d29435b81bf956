package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's PluginManager: loads, enables and disables the server's plugins.
 */
public class PluginManager {

	private final Server server;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) {
		return this.plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins() {
		return this.plugins.values();
	}

	/**
	 * Loads a plugin jar or classes folder by its plugin.yml and enables it. Its classes come from
	 * a class loader of its own, first from the file, so that each load starts anew.
	 */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this.server, description, loader.findResource("config.yml"));
		enablePlugin(plugin);
		return plugin;
	}

	/**
	 * As on a real server, a plugin that fails to enable is reported and stays loaded.
	 */
	public void enablePlugin(JavaPlugin plugin) {
		this.plugins.put(plugin.getName(), plugin);
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void disablePlugins() {
		for (JavaPlugin plugin : this.plugins.values()) {
			plugin.onDisable();
		}
		this.plugins.clear();
	}
}
