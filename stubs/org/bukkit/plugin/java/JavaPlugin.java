// Stand-in for Bukkit's JavaPlugin and its loader: plugin.yml names the main class and the commands,
// the data folder is plugins/<name>/ and config.yml in the jar gives the config's defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private String name;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public static JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		for (String command : ((Map<String, Object>) description.get("commands")).keySet()) {
			plugin.commands.put(command, new Command());
		}
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	private File getConfigFile() {
		return new File(new File("plugins", name), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(getConfigFile(), getClass().getResourceAsStream("/config.yml"));
	}

	public void saveConfig() {
		// An I/O failure throws UncheckedIOException here, whereas Bukkit's saveConfig only logs
		// it.
		getConfig().save(getConfigFile());
	}
}
