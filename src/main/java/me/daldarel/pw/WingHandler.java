/*
 * Starts and times wing effects. give announces the effect and hands the name to FileParser, which
 * calls createWingLoop once per coloured pixel. Each call schedules its own repeating task that
 * draws that pixel until the configured duration ends. The static main must be set by constructing
 * WingHandler, as Wingz.onEnable does, before any call.
 */
package me.daldarel.pw;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class WingHandler
{
	static Wingz main;
	public WingHandler(Wingz wingz) {
		main = wingz;
	}
	public static void give(String effect, Player p)
	{
		p.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RESET + "You have been given wings!");
		p.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RESET + "Type: " + effect + ", lasts for: " + main.getConfig().get("wing duration (s)") + "s");
		// The effect name is used directly as a file path, resolved against the working directory.
		FileParser.parseFile(new File(effect), p);
	}
	
	public static void createWingLoop(final Particle par, final int offsetl, final  int offsetr, final int offsety, final Player p, final int mode)
	{
		BukkitRunnable runnable = new BukkitRunnable() {
			// Read once when the task is created, so a reload leaves running wings unchanged: 60
			// seconds gives 600 runs. The cast fails if the config value is not an integer.
			int timetotal = (Integer) main.getConfig().get("wing duration (s)")*10; // runs every 2 ticks, 10 times per second
			int time;
			boolean flew;

			@Override
			public void run() {
				// While the player is in the move map, the pixel is drawn at the player's own
				// location instead. The entry is removed 2 ticks later, so it stays only while
				// move events keep arriving.
				if (!(main.move.containsKey(p)))
					ParticleSpawner.spawnParticle(par, offsetl, offsetr, offsety, p, mode);
				else
				{
					p.getWorld().spawnParticle(par, p.getLocation(), 0);
					BukkitRunnable run = new BukkitRunnable()
					{
						@Override
						public void run() {
							main.move.remove(p);
						}
					};
					run.runTaskLater(main, 2);
				}
				time++;
				// Read on every run, unlike the duration, and compared with the Integer 1, so any
				// other value leaves flight alone.
				if (main.getConfig().get("wings give fly").equals(1))
				{
					p.setAllowFlight(true);
					flew = true;
				}
				if (time >= timetotal)
				{
					// Each pixel task revokes at its end the flight it gave.
					if (flew)
						p.setAllowFlight(false);
					this.cancel();
				}
			}
		};
		 
		// Runs at once and then every 2 ticks, under the plugin looked up by the name "Wingz".
		runnable.runTaskTimer(Bukkit.getServer().getPluginManager().getPlugin("Wingz"), 0, 2);
	}
}
