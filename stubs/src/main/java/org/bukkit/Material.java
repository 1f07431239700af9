// Stand-in for the server API's item types.
package org.bukkit;

public enum Material
{
	POTION
}
