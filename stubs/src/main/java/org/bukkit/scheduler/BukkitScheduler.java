// Stand-in, not the real Bukkit API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private long tick;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(task, new long[] { tick + delay, period });
		// Returns the task count, whereas Bukkit issues unique task ids.
		return tasks.size();
	}

	// The server's thread calls this 20 times a second.
	public void tick() {
		tasks.forEach((task, time) -> {
			if (tick >= time[0] && (tick - time[0]) % time[1] == 0) {
				task.run();
			}
		});
		tick++;
	}
}
