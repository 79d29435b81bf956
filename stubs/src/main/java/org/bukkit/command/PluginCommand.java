package org.bukkit.command;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Bukkit's PluginCommand: a command that a plugin.yml declares, with its aliases,
 * usage line and executor.
 */
public class PluginCommand extends Command {

	private final String name;
	private final List<?> aliases;
	private final String usage;
	private CommandExecutor executor;

	/**
	 * Takes the command's entry in plugin.yml.
	 */
	public PluginCommand(String name, Map<String, Object> description) {
		this.name = name;
		Object aliases = description.get("aliases");
		this.aliases = aliases == null ? Collections.emptyList() : (List<?>) aliases;
		this.usage = (String) description.get("usage");
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * True when the label is the command's name or one of its aliases, ignoring case.
	 */
	public boolean matches(String label) {
		for (Object alias : this.aliases) {
			if (label.equalsIgnoreCase(alias.toString())) {
				return true;
			}
		}
		return label.equalsIgnoreCase(this.name);
	}

	/**
	 * Sends the usage line, with the label in place of &lt;command&gt;, when the executor returns
	 * false or, as when its plugin failed to enable, none is set.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = this.executor != null && this.executor.onCommand(sender, this, label, args);
		if (!done && this.usage != null) {
			sender.sendMessage(this.usage.replace("<command>", label));
		}
		return done;
	}
}
