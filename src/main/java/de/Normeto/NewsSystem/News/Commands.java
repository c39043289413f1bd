/*
 * Handles the setnews command: for a holder of news.set it stores new text in one of five news
 * slots, saves the config and restarts the boss-bar cycle from the first message, or with the
 * single argument save writes and reloads the config.
 */
package de.Normeto.NewsSystem.News;

import de.Normeto.NewsSystem.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.inventivetalent.bossbar.BossBarAPI;

public class Commands implements CommandExecutor {
	  private Main plugin = Main.instance;
	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	  {
	    // Senders without news.set get no reply at all.
	    if (sender.hasPermission("news.set"))
	    {
	      if (args.length > 1)
	      {
	        // The branches are independent ifs; an unrecognised first argument followed by more
	        // words matches none and nothing happens.
	        if (args[0].equals("news1"))
	        {
	          // Remaining arguments are rejoined with single spaces, e.g. /setnews news1 Server
	          // restart soon stores "Server restart soon".
	          String newnews = args[1];
	          for (int i = 2; i < args.length; i++) {
	            newnews = newnews + " " + args[i];
	          }
	          sender.sendMessage("§8[§3News§8] §7Die neuen News sind jetzt §4" + newnews + " §7!");
	          // Key News backs slot news1, the others use News2 to News5, the same keys BossBarNeu
	          // reads.
	          plugin.getConfig().set("News", newnews);
	          plugin.saveConfig();
	          // Restarting at News1 shows the new text at once; News1 removes the old bars itself,
	          // so this branch has no explicit removal loop.
	          BossBarNeu.News1();
	        }

	        if (args[0].equals("news2"))
	        {
	          String newnews = args[1];
	          for (int i = 2; i < args.length; i++) {
	            newnews = newnews + " " + args[i];
	          }
	          sender.sendMessage("§8[§3News§8] §7Die neuen News sind jetzt §4" + newnews + " §7!");
	          plugin.getConfig().set("News2", newnews);
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      // Even for news2 the loop restarts from the first slot, so the new text appears only
		      // when its turn comes.
		      BossBarNeu.News1();
	        }
	        if (args[0].equals("news3"))
	        {
	          String newnews = args[1];
	          for (int i = 2; i < args.length; i++) {
	            newnews = newnews + " " + args[i];
	          }
	          sender.sendMessage("§8[§3News§8] §7Die neuen News sind jetzt §4" + newnews + " §7!");
	          plugin.getConfig().set("News3", newnews);
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }
	        if (args[0].equals("news4"))
	        {
	          String newnews = args[1];
	          for (int i = 2; i < args.length; i++) {
	            newnews = newnews + " " + args[i]; }
	          sender.sendMessage("§8[§3News§8] §7Die neuen News sind jetzt §4" + newnews + " §7!");
	          plugin.getConfig().set("News4", newnews);
	          plugin.saveConfig();
		      for (final org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	        	  BossBarAPI.removeBar(player);
		      }
		      BossBarNeu.News1();
	        }
	        if (args[0].equals("news5"))
	        {
	          String newnews = args[1];
	          for (int i = 2; i < args.length; i++) {
	            newnews = newnews + " " + args[i];
	          }
	          sender.sendMessage("§8[§3News§8] §7Die neuen News sind jetzt §4" + newnews + " §7!");
	          plugin.getConfig().set("News5", newnews);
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
	        // With one argument only save is accepted; saving first writes the in-memory values,
	        // then reloadConfig rereads the file.
	        if (args.length == 1 && args[0].equals("save"))
	        {
	          sender.sendMessage("§8[§3News§8] §7Config erfolgreich gespeichert und neu geladen§7!");
	          plugin.saveConfig();
	          plugin.reloadConfig();
	        }
	        else
	        {
	          // Reached for no arguments or for one argument other than save.
	          sender.sendMessage("§8[§3News§8] §7Bitte gebe neue News ein!");
	        }
	      }
	    }
	    return false;
	  }
}
