// Stand-in for the server API's vector.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Mutable x, y, z triple whose setters, multiply and normalize change this vector and return it.
 */
public class Vector
{
	double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}

	public Vector setX(double x) {
		this.x = x;
		return this;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector setZ(double z) {
		this.z = z;
		return this;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector normalize() {
		return multiply(1 / Math.sqrt(x * x + y * y + z * z));
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}

	public Location toLocation(World world) {
		return new Location(world, x, y, z, 0);
	}
}
