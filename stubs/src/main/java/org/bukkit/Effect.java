// Stand-in for the server API's world effects.
package org.bukkit;

public enum Effect
{
	DRAGON_BREATH
}
