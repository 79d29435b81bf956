/*
 * Handles the saveRegions command. The first argument picks a subcommand, matched
 * case-insensitively. Each subcommand first checks its own permission node or the saveregions.*
 * wildcard. The add, remove and regen subcommands resolve a World and pass the region name and
 * world to the matching static RegionsManager method, then send the message string it returns to
 * the sender. A player may omit the world and gets the one they stand in, while any other sender
 * must name it. The reload subcommand rereads the configuration through ConfigManager, and no
 * arguments or an unknown subcommand print the command list.
 */
package com.gmail.tirexgta.saveregions.commands;

import com.gmail.tirexgta.saveregions.SaveRegionsPlugin;
import com.gmail.tirexgta.saveregions.regions.RegionsManager;

import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SaveRegionsCommand implements CommandExecutor {

	/**
	 * Used to look up worlds by name and to reach the ConfigManager for reload.
	 */
	SaveRegionsPlugin plugin;

	public SaveRegionsCommand(SaveRegionsPlugin plugin) {
		this.plugin = plugin;
		// Registers this object as the handler, so the command name must be declared in the plugin
		// description or getCommand finds nothing to attach to.
		this.plugin.getCommand("saveRegions").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// With no arguments only the command list is shown; this check also makes the args[0] read
		// below safe.
		if (args.length == 0) {

			sender.sendMessage("§3Available commands:");
			sender.sendMessage("§3/saver add - §7Save region.");
			sender.sendMessage("§3/saver remove - §7Unsave region.");
			sender.sendMessage("§3/saver regen - §7Regenerate region.");
			sender.sendMessage("§3/saver reload - §7Plugin configuration reload.");
			return true;
		}

		String argument = args[0];
		if (argument.equalsIgnoreCase("add")) {
			// A sender passes with either the specific node or the wildcard node; both are checked
			// explicitly.
			if (!sender.hasPermission("saveregions.add") && !sender.hasPermission("saveregions.*")) {
				sender.sendMessage("§9You don't have permission!");
				return true;
			}

			// A player can give two arguments and use their current world, or three to name
			// another world.
			if (sender instanceof Player) {
				if (args.length == 2) {
					Player p = (Player) sender;
					String regionName = args[1];
					World world = p.getWorld();
					sender.sendMessage(RegionsManager.addByRegion(regionName, world));
				} else if (args.length == 3) {
					String regionName = args[1];
					String worldName = args[2];
					// getWorld returns null for a name that matches no loaded world, and that case
					// is answered before RegionsManager is called.
					World world = plugin.getServer().getWorld(worldName);
					if (world == null) {
						sender.sendMessage("§4Error: §cThere is no such world!");
						return true;
					}
					sender.sendMessage(RegionsManager.addByRegion(regionName, world));
				} else {
					sender.sendMessage("§3Correct Usage: §7/saveRegions add <region> [world]");
				}
			} else {
				// A non-player sender has no world of its own, so only the three-argument form is
				// accepted.
				if (args.length == 3) {
					String regionName = args[1];
					String worldName = args[2];
					World world = plugin.getServer().getWorld(worldName);
					if (world == null) {
						sender.sendMessage("§4Error: §cThere is no such world!");
						return true;
					}
					sender.sendMessage(RegionsManager.addByRegion(regionName, world));
				} else {
					sender.sendMessage("§3Correct Usage: §7/saveRegions add <region> [world]");
				}
			}
		} else if (argument.equalsIgnoreCase("remove")) {
			if (!sender.hasPermission("saveregions.remove") && !sender.hasPermission("saveregions.*")) {
				sender.sendMessage("§9You don't have permission!");
				return true;
			}

			// Same argument handling as add, but forwarded to removeByRegion.
			if (sender instanceof Player) {
				if (args.length == 2) {
					Player p = (Player) sender;
					String regionName = args[1];
					World world = p.getWorld();
					sender.sendMessage(RegionsManager.removeByRegion(regionName, world));
				} else if (args.length == 3) {
					String regionName = args[1];
					String worldName = args[2];
					World world = plugin.getServer().getWorld(worldName);
					if (world == null) {
						sender.sendMessage("§4Error: §cThere is no such world!");
						return true;
					}
					sender.sendMessage(RegionsManager.removeByRegion(regionName, world));
				} else {
					sender.sendMessage("§3Correct Usage: §7/saveRegions remove <region> [world]");
				}
			} else {
				if (args.length == 3) {
					String regionName = args[1];
					String worldName = args[2];
					World world = plugin.getServer().getWorld(worldName);
					if (world == null) {
						sender.sendMessage("§4Error: §cThere is no such world!");
						return true;
					}
					sender.sendMessage(RegionsManager.removeByRegion(regionName, world));
				} else {
					// Unlike the player form, this usage shows the world as required, because a
					// console sender has no current world.
					sender.sendMessage("§3Correct Usage: §7/saveRegions remove <region> <world>");
				}
			}
		} else if (argument.equalsIgnoreCase("regen")) {
			if (!sender.hasPermission("saveregions.regen") && !sender.hasPermission("saveregions.*")) {
				sender.sendMessage("§9You don't have permission!");
				return true;
			}

			// Same argument handling as add, but forwarded to regenByRegion, which writes the
			// saved blocks back into the world.
			if (sender instanceof Player) {
				if (args.length == 2) {
					Player p = (Player) sender;
					String regionName = args[1];
					World world = p.getWorld();
					sender.sendMessage(RegionsManager.regenByRegion(regionName, world));
				} else if (args.length == 3) {
					String regionName = args[1];
					String worldName = args[2];
					World world = plugin.getServer().getWorld(worldName);
					if (world == null) {
						sender.sendMessage("§4Error: §cThere is no such world!");
						return true;
					}
					sender.sendMessage(RegionsManager.regenByRegion(regionName, world));
				} else {
					sender.sendMessage("§3Correct Usage: §7/saveRegions regen <region> [world]");
				}
			} else {
				if (args.length == 3) {
					String regionName = args[1];
					String worldName = args[2];
					World world = plugin.getServer().getWorld(worldName);
					if (world == null) {
						sender.sendMessage("§4Error: §cThere is no such world!");
						return true;
					}
					sender.sendMessage(RegionsManager.regenByRegion(regionName, world));
				} else {
					sender.sendMessage("§3Correct Usage: §7/saveRegions regen <region> <world>");
				}
			}
		} else if (argument.equalsIgnoreCase("reload")) {
			if (!sender.hasPermission("saveregions.reload") && !sender.hasPermission("saveregions.*")) {
				sender.sendMessage("§9You don't have permission!");
				return true;
			}
			// Reload takes no further arguments; for example, "reload now" has two arguments and
			// gets only the usage line.
			if (args.length != 1) {
				sender.sendMessage("§3Correct Usage: §7/saveRegions reload");
				return true;
			}
			// Reads config.yml again and refreshes the fields ConfigManager caches from it.
			plugin.configManager.reload();
			sender.sendMessage("§c");
		} else {

			// Any unrecognised subcommand falls back to the same list shown for an empty command.
			sender.sendMessage("§3Available commands:");
			sender.sendMessage("§3/saver add - §7Save Region.");
			sender.sendMessage("§3/saver remove - §7Unsave Region.");
			sender.sendMessage("§3/saver regen - §7Regenerate Region.");
			sender.sendMessage("§3/saver reload - §7Plugin configuration reload.");
		}

		// Every branch that falls through to here has sent its own answer, so it returns true and
		// Bukkit prints no usage line.
		return true;
	}

}
