/*
 * Plugin entry point: on enable it publishes the shared instance, writes default config keys,
 * registers both commands and starts the news cycle; on disable it saves the config and clears
 * online players' boss bars.
 */
package de.Normeto.NewsSystem.Main;

import de.Normeto.NewsSystem.News.BossBarNeu;
import de.Normeto.NewsSystem.News.Commands;
import de.Normeto.NewsSystem.News.TimeSetCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.inventivetalent.bossbar.BossBarAPI;

public class Main  extends JavaPlugin {
	public static  Main instance;
	public void onEnable(){
	    getLogger().info("NewsSystem wurde Aktiviert!");
	    // Set before the commands are built and BossBarNeu loads, because both read instance in
	    // field initializers.
	    instance = this;
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	    getCommand("setnews").setExecutor(new Commands());
	    getCommand("setnewstime").setExecutor(new TimeSetCommand());
	    BossBarNeu.News1();
	  }
	public void onDisable(){
	    getLogger().info("NewsSystem wurde deaktiviert!");
	    saveConfig();
	    for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        BossBarAPI.removeBar(player);
	      }
	  }
}
