// Stand-in for the server API's player: chat and changes of flight are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * An interface in Bukkit; here a plain class, created by the server's join line.
 */
public class Player implements CommandSender
{
	final String name;
	final PlayerInventory inventory;
	public Location location;
	public boolean op;
	boolean allowFlight;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
		inventory = new PlayerInventory(name);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setAllowFlight(boolean flight) {
		if (flight != allowFlight)
			System.out.println(name + " may fly: " + flight);
		allowFlight = flight;
	}
}
