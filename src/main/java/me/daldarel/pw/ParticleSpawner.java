/*
 * Places one particle beside a player for one wing pixel, in the player's horizontal facing frame,
 * using 0.3-block steps sideways and upward, on one side for mode 0 and the other for mode 1.
 */
package me.daldarel.pw;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ParticleSpawner
{
	public static void spawnParticle(Particle par, int offsetl, int offsetr, int offsety, Player p, int mode) {
		Vector v = p.getLocation().getDirection().setY(0).normalize();
		// horizontal vectors perpendicular to the facing direction
		Vector vr = v.clone().setX(-v.getZ()).setZ(v.getX());
		Vector vl = v.clone().setX(v.getZ()).setZ(-v.getX());
		
		// The extra step makes the right side mirror the left: right pixel x = 7 in width 10
		// arrives as 2 and becomes 3 (0.9 blocks), matching left pixel x = 2.
		offsetr++;
		double ofr = offsetr*0.3;
		double ofl = offsetl*0.3;
		double ofy = offsety*0.3;
		
		vr.multiply(ofr);
		// offsetl is negative for left pixels, so the sign flip turns it into a positive length
		// along vl.
		vl.multiply(ofl*-1);
	
		if (mode == 0)
		{
			Location left = p.getLocation().add(vl.toLocation(p.getWorld()));
			left.add(0,ofy,0);
			left.getWorld().spawnParticle(par, left, 0);
		}
		else if (mode == 1)
		{
			Location right = p.getLocation().add(vr.toLocation(p.getWorld()));
			right.add(0,ofy,0);
			right.getWorld().spawnParticle(par, right, 0);
		}
	}
}
