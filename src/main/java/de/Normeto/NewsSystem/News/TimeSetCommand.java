/*
 * Handles setnewstime: for a holder of news.set with exactly two arguments it stores an integer
 * display time for one news slot, or the gap between messages under abstand, saves the config and
 * restarts the boss-bar cycle through News1.
 */
package de.Normeto.NewsSystem.News;

import de.Normeto.NewsSystem.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.inventivetalent.bossbar.BossBarAPI;

public class TimeSetCommand implements CommandExecutor{
	  private Main plugin = Main.instance;

	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	  {
	    if (sender.hasPermission("news.set"))
	    {
	      if (args.length == 2)
	      {
	        if (args[0].equals("news1"))
	        {
	          // The confirmation is sent before parsing, so with a non-integer value the sender
	          // sees it and then Integer.parseInt throws NumberFormatException before anything is
	          // stored.
	          sender.sendMessage("§8[§3News§8] §7Die neue Anzeige-Zeit von News1 ist jetzt §4" + args[1] + " §7!");
	          // the first news entry reads its display time from "ZNews"
	          plugin.getConfig().set("ZNews", Integer.parseInt(args[1]));
	          plugin.saveConfig();
		      // News1 rereads ZNews from the config, so the new time applies the next time each
		      // message is shown.
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }

	        if (args[0].equals("news2"))
	        {

	          sender.sendMessage("§8[§3News§8] §7Die neue Anzeige-Zeit von News2 ist jetzt §4" + args[1] + " §7!");
	          plugin.getConfig().set("ZNews2", Integer.parseInt(args[1]));
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }
	        if (args[0].equals("news3"))
	        {

	          sender.sendMessage("§8[§3News§8] §7Die neue Anzeige-Zeit von News3 ist jetzt §4" + args[1] + " §7!");
	          plugin.getConfig().set("ZNews3", Integer.parseInt(args[1]));
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }
	        if (args[0].equals("news4"))
	        {

	          sender.sendMessage("§8[§3News§8] §7Die neue Anzeige-Zeit von News4 ist jetzt §4" + args[1] + " §7!");
	          plugin.getConfig().set("ZNews4", Integer.parseInt(args[1]));
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }
	        if (args[0].equals("news5"))
	        {

	          sender.sendMessage("§8[§3News§8] §7Die neue Anzeige-Zeit von News5 ist jetzt §4" + args[1] + " §7!");
	          plugin.getConfig().set("ZNews5", Integer.parseInt(args[1]));
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }
	        // Unlike the slot branches this sets the delay shared by all five stages, not a
	        // per-message value.
	        if (args[0].equals("abstand"))
	        {

	          sender.sendMessage("§8[§3News§8] §7Die neue Abstands-Zeit ist jetzt §4" + args[1] + " §7!");
	          // News1 reloads Abstand into the shared countdown, so the new gap applies from the
	          // first stage on; e.g. abstand 30 gives roughly thirty seconds per message.
	          plugin.getConfig().set("Abstand", Integer.parseInt(args[1]));
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	          return false;
	        }
	      }
	      else
	      {
	    	// Sent for any argument count other than two; senders without news.set get no reply.
	    	sender.sendMessage("§3[News]Bitte gebe neue eine Zeit ein!");
	      }
	    }
	    return false;
	  }
}
