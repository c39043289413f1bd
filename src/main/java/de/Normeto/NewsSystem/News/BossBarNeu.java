/*
 * Rotates five configured boss-bar messages for all online players in a loop, News1 through News5
 * and back to News1. Each stage replaces the current bar with its own text and display time, then
 * schedules a once-per-second task that counts the shared countdown down from Abstand and hands
 * over to the next stage. The count fields keep task ids so each task can cancel itself after the
 * handover. Only News1 cancels every plugin task, so calling it drops any running stage and
 * restarts at the first message.
 */
package de.Normeto.NewsSystem.News;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.inventivetalent.bossbar.BossBarAPI;

public class BossBarNeu {
	  /**
	   * Read once at class load, so Main.instance must be set before the class is first used; the
	   * countdown initializer dereferences it.
	   */
	  private static de.Normeto.NewsSystem.Main.Main plugin = de.Normeto.NewsSystem.Main.Main.instance;
	  /**
	   * Seconds left before the next stage, shared by every stage's task.
	   */
	  static int countdown = plugin.getConfig().getInt("Abstand");
	  /**
	   * Scheduler task id of each stage's repeating task, stored so that task's run() can cancel
	   * it.
	   */
	  static int count1;
	  static int count2;
	  static int count3;
	  static int count4;
	  static int count5;
	  public static void News1()
	  {
	    // Stops every task of this plugin, so a restart does not leave an earlier stage's timer
	    // decrementing the shared countdown.
	    Bukkit.getScheduler().cancelTasks(plugin);
	    countdown = plugin.getConfig().getInt("Abstand");

	    for (org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
	      BossBarAPI.removeBar(player);
	      // & colour codes become section-sign codes; 100.0F is the bar fill and ZNews the display
	      // time for this message.
	      BossBarAPI.setMessage(player, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("News")), 100.0F, plugin.getConfig().getInt("ZNews"));
	    }
	    // Period 20 ticks is one second at the normal tick rate. Example with Abstand 3: runs see
	    // 3, 2, 1, then 0, so the fourth run hands over, about three seconds after the first.
	    count1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
	    {

	      public void run()
	      {
	        if (BossBarNeu.countdown > 0)
	        {
	          BossBarNeu.countdown -= 1;
	        }
	        else
	        {
	          // The refill below happens in this same synchronous run, before the next stage's
	          // task first runs, so every stage waits the full Abstand.
	          News2();
	          Bukkit.getScheduler().cancelTask(BossBarNeu.count1);
	          BossBarNeu.countdown = BossBarNeu.plugin.getConfig().getInt("Abstand");
	        }
	      }
	    }, 0L, 20L);
	  }
	  public static void News2() {
	 for (org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
			  BossBarAPI.removeBar(player);
			  BossBarAPI.setMessage(player, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("News2")), 100.0F, plugin.getConfig().getInt("ZNews2"));
			}
			  count2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
			  {

			      public void run()
			      {
			        if (BossBarNeu.countdown > 0)
			        {
			          BossBarNeu.countdown -= 1;
			        }
			        else
			        {
			          News3();
			          Bukkit.getScheduler().cancelTask(BossBarNeu.count2);
			          BossBarNeu.countdown = BossBarNeu.plugin.getConfig().getInt("Abstand");
			        }
			      }
			    }, 0L, 20L);
	  }
	  public static void News3() {
	 for (org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
			  BossBarAPI.removeBar(player);
			  BossBarAPI.setMessage(player, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("News3")), 100.0F, plugin.getConfig().getInt("ZNews3"));
			}
			  count3 = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
			  {

			      public void run()
			      {
			        if (BossBarNeu.countdown > 0)
			        {
			          BossBarNeu.countdown -= 1;
			        }
			        else
			        {
			          News4();
			          Bukkit.getScheduler().cancelTask(BossBarNeu.count3);
			          BossBarNeu.countdown = BossBarNeu.plugin.getConfig().getInt("Abstand");
			        }
			      }
			    }, 0L, 20L);
	  }
	  public static void News4() {
	 for (org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
			  BossBarAPI.removeBar(player);
			  BossBarAPI.setMessage(player, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("News4")), 100.0F, plugin.getConfig().getInt("ZNews4"));
			}
			  count4 = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
			  {

			      public void run()
			      {
			        if (BossBarNeu.countdown > 0)
			        {
			          BossBarNeu.countdown -= 1;
			        }
			        else
			        {
			          News5();
			          Bukkit.getScheduler().cancelTask(BossBarNeu.count4);
			          BossBarNeu.countdown = BossBarNeu.plugin.getConfig().getInt("Abstand");
			        }
			      }
			    }, 0L, 20L);
	  }
	  public static void News5() {
	 for (org.bukkit.entity.Player player: Bukkit.getServer().getOnlinePlayers()) {
			  BossBarAPI.removeBar(player);
			  BossBarAPI.setMessage(player, ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("News5")), 100.0F, plugin.getConfig().getInt("ZNews5"));
			}
			  count5 = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable()
			  {

			      public void run()
			      {
			        if (BossBarNeu.countdown > 0)
			        {
			          BossBarNeu.countdown -= 1;
			        }
			        else
			        {
			          // Wrap-around: News1 cancels all plugin tasks, this one included, so the
			          // cancelTask after it targets an already-cancelled id.
			          News1();
			          Bukkit.getScheduler().cancelTask(BossBarNeu.count5);
			          BossBarNeu.countdown = BossBarNeu.plugin.getConfig().getInt("Abstand");
			        }
			      }
			    }, 0L, 20L);
	  }
}
