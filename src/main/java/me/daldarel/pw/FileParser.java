package me.daldarel.pw;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.entity.Player;

public class FileParser
{
	public static void parseFile(File file, Player p)
	{
		try {
	        // The ".png" suffix is appended here, so callers pass the name without an extension;
	        // ImageIO.read returns null for an unrecognised format, which makes the next line
	        // throw and land in the catch below.
	        BufferedImage image = ImageIO.read(new File(file + ".png"));
	        for (int yy = 0; yy < image.getHeight(); yy++) {
	            for (int x = 0; x < image.getWidth(); x++) {
	            	int clr = image.getRGB(x, yy);
	            	// Flips rows so that height grows upward: with height 20, the top row yy = 0
	            	// gives y = 20 and the bottom row gives y = 1.
	            	int y = image.getHeight() - yy;
	                // Colours are compared as whole ints from getRGB, alpha included; a pixel
	                // exactly at width/2 matches neither branch below and spawns nothing.
	                if (clr == -12629812) {//drip
	                	// Left pixels pass a negative offsetl, the signed distance from the
	                	// centre: with width 10, x = 2 gives -3.
	                	if (x < image.getWidth()/2)
	                		WingHandler.createWingLoop(Particle.DRIP_WATER, x - image.getWidth()/2, 0, y, p, 0);
	                	else if (x > image.getWidth()/2)
	                	{
	                		int off = (image.getWidth()-x);
		                	// Right pixels map to their distance from the centre: width 10, x = 7
		                	// gives off = 3, offsetr = 2.
		                	int offsetr = (image.getWidth()/2 - off);
		                	// offsetr is 2 here for x = 7, and ParticleSpawner adds one, so this
		                	// pixel lands 3 steps out, like its mirror pixel x = 2 on the left.
		                	WingHandler.createWingLoop(Particle.DRIP_WATER, 0, offsetr, y, p, 1);
	                	}
	                }
	                else if (clr == -1237980) {//flame
	                	if (x < image.getWidth()/2)
		                	WingHandler.createWingLoop(Particle.FLAME, x - image.getWidth()/2, 0, y, p, 0);
		                else if (x > image.getWidth()/2)
		                {
		                	int off = (image.getWidth()-x);
		                	int offsetr = (image.getWidth()/2 - off);
		                	WingHandler.createWingLoop(Particle.FLAME, 0, offsetr, y, p, 1);
		                }
	                }
	                else if (clr == -14503604) {//emerald
	                	if (x < image.getWidth()/2)
		                	WingHandler.createWingLoop(Particle.VILLAGER_HAPPY, x - image.getWidth()/2, 0, y, p, 0);
		                else if (x > image.getWidth()/2)
		                {
		                	int off = (image.getWidth()-x);
		                	int offsetr = (image.getWidth()/2 - off);
		                	WingHandler.createWingLoop(Particle.VILLAGER_HAPPY, 0, offsetr, y, p, 1);
		                }
	                }
	                else if (clr == -1) {//end rod
	                	if (x < image.getWidth()/2)
		                	WingHandler.createWingLoop(Particle.END_ROD, x - image.getWidth()/2, 0, y, p, 0);
		                else if (x > image.getWidth()/2)
		                {
		                	int off = (image.getWidth()-x);
		                	int offsetr = (image.getWidth()/2 - off);
		                	WingHandler.createWingLoop(Particle.END_ROD, 0, offsetr, y, p, 1);
		                }
	                }
	                else if (clr == -3947581) {//enchantment table
	                	if (x < image.getWidth()/2)
		                	WingHandler.createWingLoop(Particle.ENCHANTMENT_TABLE, x - image.getWidth()/2, 0, y, p, 0);
		                else if (x > image.getWidth()/2)
		                {
		                	int off = (image.getWidth()-x);
		                	int offsetr = (image.getWidth()/2 - off);
		                	WingHandler.createWingLoop(Particle.ENCHANTMENT_TABLE, 0, offsetr, y, p, 1);
		                }
	                }
	            }
	        }
	    }
	    catch (Exception e) {
	    	// Catches a missing file or a null image alike and tells only the target player; tasks
	    	// already started for earlier pixels keep running.
	    	p.sendMessage(ChatColor.AQUA + "Wingz> " + ChatColor.RED + "Could not read " + file + ".png");
	    }
	}
}
