// Stand-in for the server API's task: run by the server's ticks, once or every period ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	long due, period;
	boolean cancelled;

	public void runTaskTimer(Plugin plugin, long delay, long period) {
		this.period = period;
		runTaskLater(plugin, delay);
	}

	public void runTaskLater(Plugin plugin, long delay) {
		Server server = Bukkit.getServer();
		due = server.tick + delay;
		server.tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}

	// runs the task if it is due at this tick; true once it is done
	public boolean tick(long now) {
		if (!cancelled && due <= now) {
			run();
			due = now + period;
			cancelled |= period == 0;
		}
		return cancelled;
	}
}
