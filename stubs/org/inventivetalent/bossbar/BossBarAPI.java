// Stand-in for the BossBarAPI plug-in: shows one bar a player, takes it away after its timeout in server ticks,
// and prints each change as the player would see it.
package org.inventivetalent.bossbar;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBarAPI {
	private static final Map<Player, Integer> timeouts = new HashMap<>();

	public static void setMessage(Player player, String message, float percentage, int timeout) {
		removeBar(player);
		player.bar = message;
		System.out.println(player.name + " sees the bar: " + message + " (" + percentage + "%, " + timeout + "s)");
		timeouts.put(player, Bukkit.getScheduler().scheduleSyncRepeatingTask(null, () -> removeBar(player), timeout * 20L, 20L));
	}

	public static void removeBar(Player player) {
		Integer task = timeouts.remove(player);
		if (task != null) {
			Bukkit.getScheduler().cancelTask(task);
		}
		if (player.bar != null) {
			player.bar = null;
			System.out.println(player.name + " sees no bar");
		}
	}
}
