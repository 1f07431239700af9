// Stand-in for the server API's particles.
package org.bukkit;

public enum Particle
{
	DRIP_WATER, FLAME, VILLAGER_HAPPY, END_ROD, ENCHANTMENT_TABLE
}
