/*
 * Plugin entry point: it sets config defaults, wires up the listener and the wing handler, and
 * serves the /wingz command for operators. The move map is the only state shared across classes:
 * PlayerListener fills it on movement, and WingHandler tasks read and clear it. Commands either
 * start wings at once through WingHandler.give, or hand out a named potion whose lore carries the
 * effect name for PlayerListener to read back when it is drunk.
 */
package me.daldarel.pw;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Wingz extends JavaPlugin
{
	/**
	 * Only the presence of a key is checked; entries are removed only by running wing tasks, 2
	 * ticks after they see them.
	 */
	HashMap<Player, Integer> move = new HashMap<Player, Integer>();
	
	@Override
	public void onEnable() {
		getLogger().info("Done!");
		// addDefault with copyDefaults and saveConfig writes both keys into config.yml when they
		// are missing and keeps existing values.
		getConfig().addDefault("wings give fly", 0);
		getConfig().addDefault("wing duration (s)", 60);
		getConfig().options().copyDefaults(true);
		saveConfig();
		new PlayerListener(this);
		// Constructing WingHandler sets its static plugin reference, which give and createWingLoop
		// need.
		new WingHandler(this);
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Unloaded.");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Non-player senders get false, which Bukkit answers with the command's usage message.
		if (!(sender instanceof Player))
			return false;
        Player player = (Player) sender;
        
        // Non-operators fall through to return false as well, so they also see the usage message.
        if(cmd.getName().equalsIgnoreCase("wingz") && player.isOp())
        {
        	if (args.length == 0)
        	{
        		player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "No arguments given, do /wingz help");
        	}
        	else
        	{
        		if (args[0].equalsIgnoreCase("help"))
            	{
            		player.sendMessage(ChatColor.GRAY + "+" + ChatColor.BLACK + "------------------------" + ChatColor.AQUA + "o0o" + ChatColor.BLACK + "------------------------" + ChatColor.GRAY + "+");
    			    player.sendMessage(ChatColor.AQUA + "                              " + ChatColor.MAGIC + "!! " + ChatColor.RESET + ChatColor.AQUA + ChatColor.BOLD + "Wingz help" + ChatColor.RESET + ChatColor.AQUA + ChatColor.MAGIC + " !!");
    			    player.sendMessage("\n");
    			    player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "/wingz effect <effect> [player]");
    			    player.sendMessage(ChatColor.AQUA + "Gives an effect to player, leave player blank for yourself");
    			    player.sendMessage("\n");
    			    player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "/wingz give <effect> [player]");
    			    player.sendMessage(ChatColor.AQUA + "Gives a potion of eldritch wings to player/self");
    			    player.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + "To reload do /wingz reload");
    			    player.sendMessage(ChatColor.GRAY + "+" + ChatColor.BLACK + "------------------------" + ChatColor.AQUA + "o0o" + ChatColor.BLACK + "------------------------" + ChatColor.GRAY + "+");
    			}
        		else if (args[0].equalsIgnoreCase("effect"))
            	{
            		// The effect name is not checked here; a missing image is reported later by
            		// FileParser to the target player, not to the sender.
            		if (args.length == 2)
            			WingHandler.give(args[1], player);
            		else if (args.length == 3)
            		{
            			if (Bukkit.getPlayer(args[2]) != null)
            				WingHandler.give(args[1], Bukkit.getPlayer(args[2]));
            			else
            				player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "Player " + args[2] + " is offline");
            		}
            		else
            			player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "Incorrect arguments given, do /wingz help");
            	}
        		else if (args[0].equalsIgnoreCase("give"))
            	{
        			if (args.length == 2)
        			{
        				ItemStack item = new ItemStack(Material.POTION);
        				ItemMeta meta = item.getItemMeta();
        				// This display name must stay identical to the one PlayerListener compares
        				// against, or drinking the potion does nothing.
        				meta.setDisplayName(ChatColor.BOLD + "Potion of Eldritch Wings");
        				// The lore holds exactly one line, the effect name, which the listener
        				// turns back into a file name.
        				meta.setLore(Arrays.asList(args[1]));
        				item.setItemMeta(meta);
        				player.getInventory().addItem(item);
        			}
        			else if (args.length == 3)
        			{
        				if (Bukkit.getPlayer(args[2]) != null)
        				{
        					ItemStack item = new ItemStack(Material.POTION);
            				ItemMeta meta = item.getItemMeta();
            				meta.setDisplayName(ChatColor.BOLD + "Potion of Eldritch Wings");
            				meta.setLore(Arrays.asList(args[1]));
            				item.setItemMeta(meta);
            				Bukkit.getPlayer(args[2]).getInventory().addItem(item);
        				}
        				else
            				player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "Player " + args[2] + " is offline");
        			}
        			else
        				player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "Incorrect arguments given, do /wingz help");
            	}
        		else if (args[0].equalsIgnoreCase("reload"))
            	{
           			player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.GREEN + "Reloading config...");
           			// Re-reads config.yml; running wing tasks keep their duration but pick up a
           			// changed "wings give fly" on their next run.
           			reloadConfig();
           			player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.GREEN + "Done!");
            	}
        		else
        			player.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "Incorrect arguments given, do /wingz help");
        	}
        	// Returns true for every /wingz call by an operator, even one that only printed an
        	// error, so Bukkit shows no usage message.
        	return true;
        }
		// Reached by non-operators and by other command names.
		return false; 

    }
}
