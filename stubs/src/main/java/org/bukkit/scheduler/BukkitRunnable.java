// Stand-in (stubs/) for Bukkit's BukkitRunnable: timers that run as the stand-in server ticks. See README.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private JavaPlugin plugin;
	private long nextTick;
	private long period;
	private boolean cancelled;
	private boolean once;

	/** Runs once, on the next tick. */
	public void runTask(JavaPlugin plugin) {
		once = true;
		runTaskTimer(plugin, 0, 1);
	}

	/**
	 * Scheduling twice is allowed here; Bukkit throws IllegalStateException.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.plugin = plugin;
		this.period = Math.max(period, 1);
		this.nextTick = Bukkit.getServer().getCurrentTick() + Math.max(delay, 0);
		Bukkit.getServer().schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled || !plugin.isEnabled();
	}

	/** Called by the stand-in server each tick. */
	public void runIfDue(long tick) {
		if (isCancelled() || tick < nextTick) {
			return;
		}
		nextTick = tick + period;
		cancelled = once;
		try {
			run();
		} catch (RuntimeException e) {
			System.out.println("[console] Task of " + plugin.getDescription().getName() + " generated an exception: " + e);
			e.printStackTrace();
		}
	}
}
