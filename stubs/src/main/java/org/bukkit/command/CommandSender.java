package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Bukkit's CommandSender. This plain sender is the console, which has every
 * permission. Each message sent is printed and kept in messages.
 */
public class CommandSender {

	public final List<String> messages = new ArrayList<String>();

	public boolean hasPermission(String name) {
		return true;
	}

	public void sendMessage(String message) {
		this.messages.add(message);
		System.out.println(message);
	}
}
