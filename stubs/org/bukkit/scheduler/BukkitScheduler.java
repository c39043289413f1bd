// Stand-in for Bukkit's scheduler: runs repeating tasks on server ticks, 20 a second, on the server's thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long currentTick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// Unlike Bukkit, a null plugin is accepted, and a period of zero or less repeats every
		// tick instead of running the task once.
		tasks.put(nextId, new Task(plugin, task, currentTick + Math.max(delay, 1), period));
		return nextId++;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.values().removeIf(task -> task.owner == plugin);
	}

	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (tasks.get(entry.getKey()) == task && task.nextRun <= currentTick) {
				task.nextRun += task.period;
				task.runnable.run();
			}
		}
	}

	private static class Task {
		final JavaPlugin owner;
		final Runnable runnable;
		long nextRun;
		final long period;

		Task(JavaPlugin owner, Runnable runnable, long nextRun, long period) {
			this.owner = owner;
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
