// Stand-in for the server API's player inventory: each item added is printed.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public class PlayerInventory
{
	final String owner;
	public final List<ItemStack> items = new ArrayList<>();

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack item) {
		items.add(item);
		System.out.println(owner + " gets " + item);
	}
}
