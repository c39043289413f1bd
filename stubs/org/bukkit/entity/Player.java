// Stand-in for a player on the stand-in server: prints what it is sent and keeps it, with the boss bar it sees.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final String name;
	private final boolean op;
	public final List<String> messages = new ArrayList<>();
	public String bar;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " <- " + message);
	}

	// an op holds every permission, as the default "op" of plugin.yml gives it
	public boolean hasPermission(String name) {
		return op;
	}
}
