// Stand-in for the server API's location: a point in a world and the way it faces.
package org.bukkit;

import java.util.Locale;

import org.bukkit.util.Vector;

public class Location
{
	final World world;
	double x, y, z;
	final float yaw;

	public Location(World world, double x, double y, double z, float yaw) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
	}

	public World getWorld() {
		return world;
	}

	public Vector getDirection() {
		// no pitch here: players look straight ahead
		return new Vector(-Math.sin(Math.toRadians(yaw)), 0, Math.cos(Math.toRadians(yaw)));
	}

	public Location add(Location other) {
		return add(other.x, other.y, other.z);
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw);
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
	}
}
