// Stand-in for Bukkit's plug-in command: a command that plugin.yml declares, run through its executor.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public CommandExecutor getExecutor() {
		// Null when unset; Bukkit gives the owning plugin instead.
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
