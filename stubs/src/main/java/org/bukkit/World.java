// Stand-in for the server API's world: spawned particles and played effects are printed.
package org.bukkit;

public class World
{
	public void spawnParticle(Particle particle, Location location, int count) {
		System.out.println("particle " + particle + " " + location);
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("effect " + effect + " " + location);
	}
}
