// Stand-in for a Bukkit server: enables the plug-in that plugin.yml names, runs the scheduler at 20 ticks a second
// and reads console lines: "join <name> [op]", "<name> /<command> <args...>" (the name "console" for the console) and "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final List<Player> players = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private JavaPlugin plugin;

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public JavaPlugin enable() throws ReflectiveOperationException {
		plugin = JavaPlugin.load();
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, boolean op) {
		Player player = new Player(name, op);
		players.add(player);
		System.out.println(name + " joined the game");
		return player;
	}

	public void run(CommandSender sender, String label, String... args) {
		Command command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			try {
				// The executor is called directly, without the permission check and usage message
				// Bukkit's PluginCommand takes from plugin.yml, so any permission test is the
				// executor's own.
				command.getExecutor().onCommand(sender, command, label, args);
			} catch (RuntimeException e) {
				e.printStackTrace();
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
		}
	}

	public void stop() {
		// Only onDisable runs; Bukkit also cancels the plug-in's scheduled tasks when it disables
		// it, which this stub does not.
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = Bukkit.getServer();
		server.enable();
		BlockingQueue<String> console = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;) {
					console.add(line);
				}
			} catch (IOException ignored) {
			}
			console.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			for (String line; (line = console.poll()) != null;) {
				String[] words = line.trim().split(" +");
				CommandSender sender = words[0].equals("console") ? server.console : server.players.stream().filter(p -> p.name.equals(words[0])).findFirst().orElse(null);
				if (words[0].equals("stop")) {
					server.stop();
					System.exit(0);
				} else if (words[0].equals("join") && words.length > 1) {
					server.join(words[1], words.length > 2 && words[2].equals("op"));
				} else if (sender != null && words.length > 1 && words[1].startsWith("/")) {
					server.run(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
				} else if (!line.trim().isEmpty()) {
					System.out.println("Use: join <name> [op] | <name or console> /<command> <args...> | stop");
				}
			}
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}
}
