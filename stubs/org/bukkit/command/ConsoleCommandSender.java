// Stand-in for Bukkit's server console: holds every permission, prints what it is sent and keeps it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
	public final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("console <- " + message);
	}

	public boolean hasPermission(String name) {
		return true;
	}
}
