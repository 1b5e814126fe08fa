// Stand-in for the Minecraft server's Bukkit API: runs the tasks handed to it on the main thread, at the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> pending = new ArrayList<>();

	public void runTask(JavaPlugin plugin, Runnable task) {
		pending.add(task);
	}

	/** The next tick: runs the tasks queued so far, in order. */
	public void tick() {
		// A task queued while this loop runs also runs in this tick, unlike Bukkit.
		while (!pending.isEmpty()) {
			pending.remove(0).run();
		}
	}
}
