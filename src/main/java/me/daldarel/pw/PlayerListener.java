/*
 * Listens for two player events. Drinking the wing potion starts the wings named by its lore, and
 * every movement marks the player in the plugin's shared move map, which WingHandler tasks check
 * and clear.
 */
package me.daldarel.pw;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerListener implements Listener
{
	Wingz main;
	public PlayerListener(Wingz wingz) {
		main = wingz;
		// Registers itself at construction, so creating the object is all Wingz has to do.
		main.getServer().getPluginManager().registerEvents(this, main);
	}
	
	@EventHandler
	public void potionDrink(PlayerItemConsumeEvent e)
	{
		if (e.getItem().hasItemMeta() && e.getItem().getItemMeta().hasDisplayName()
				&& e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.BOLD + "Potion of Eldritch Wings"))
		{
			// The lore list prints as "[name]"; stripping the brackets leaves the effect name
			// written by /wingz give, while several lore lines would join as "a, b".
			String lore = e.getItem().getItemMeta().getLore().toString().replace("[", "").replace("]", "");
			WingHandler.give(lore, e.getPlayer());
			e.getPlayer().getWorld().playEffect(e.getPlayer().getLocation(), Effect.DRAGON_BREATH, 0);
		}
	}
	
	@EventHandler
	public void move(PlayerMoveEvent e)
	{
		// Only the key matters, because the value 1 is never read.
		main.move.put(e.getPlayer(), 1);
	}
}
