/*
 * Tests the plug-in end to end. Its plugin.yml is loaded into the org.bukkit Server class, console
 * lines are typed, and everything printed to standard output is compared with what is expected.
 * Setup writes a 4x2 wings.png and points System.out at a buffer. start() then writes an optional
 * config, enables the plug-in, joins two players and makes the first an op, and run() clears the
 * buffer so each assertion sees only the output of its own lines. The config file on disk is
 * shared between tests, which is why setup deletes it.
 */
package me.daldarel.pw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The plug-in on the stand-in server, loaded by its plugin.yml; runs in target/server, the server's folder.
class WingzTest
{
	/**
	 * Relative, so it resolves in the working directory; it is the plugins/<name>/config.yml that
	 * JavaPlugin reads, with the name that the logger prints as [Wingz].
	 */
	static final Path CONFIG = Path.of("plugins/Wingz/config.yml");
	/**
	 * A chat error as it prints: the player prefix from sendMessage, then the plug-in's aqua tag,
	 * then red text, with each colour printing as its section-sign code.
	 */
	static final String RED = "[Alice] " + ChatColor.AQUA + "Wingz> " + ChatColor.RED;
	/**
	 * The plugin.yml usage with <command> swapped for the label, which the server prints when
	 * onCommand returns false.
	 */
	static final String USAGE = "/wingz help|effect <effect> [player]|give <effect> [player]|reload\n";
	// facing south (+z) the left wing lies to +x, the right one to -x; the centre column spawns nothing
	static final String WINGS = "particle DRIP_WATER 0.60 64.60 0.00\nparticle FLAME 0.30 64.60 0.00\n"
			+ "particle ENCHANTMENT_TABLE -0.60 64.60 0.00\nparticle VILLAGER_HAPPY 0.60 64.30 0.00\n"
			+ "particle END_ROD -0.60 64.30 0.00\n";

	/**
	 * Filled by every println once setup redirects System.out; start and run reset it before the
	 * lines they check.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@BeforeEach
	void drawWings() throws Exception {
		// Without this, a config left by an earlier test would be read instead of the defaults.
		Files.deleteIfExists(CONFIG);
		// top row: drip, flame, end rod (the centre), enchantment table; bottom: happy villager, end rod
		BufferedImage image = new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB);
		// With scansize 4 the first four values fill the top row from left to right and the last
		// four fill the bottom row; a value of 0 has alpha 0, so that pixel is transparent.
		image.setRGB(0, 0, 4, 2, new int[] { 0xFF3F48CC, 0xFFED1C24, 0xFFFFFFFF, 0xFFC3C3C3, 0xFF22B14C, 0, 0, 0xFFFFFFFF }, 0, 4);
		ImageIO.write(image, "png", new File("wings.png"));
		// Set after the image is written; from here on, every println from the server classes and
		// from the plug-in's logger lands in out.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	/**
	 * Writes the config before loading because the plug-in reads it on enable, and null leaves the
	 * file absent so that the defaults are written. Returns only what enabling printed, since the
	 * join and op lines print nothing.
	 */
	String start(String config) throws Exception {
		if (config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		out.reset();
		// The constructor sets Bukkit.server, so the plug-in and Bukkit.getPlayer use this test's
		// players and task list.
		server = new Server();
		server.load(getClass().getClassLoader());
		server.console("join Alice");
		server.console("join Bob");
		server.console("op Alice");
		return out.toString(StandardCharsets.UTF_8);
	}

	// runs console lines and returns what they print
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines)
			server.console(line);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void enableWritesConfigKeepsEditsAndDisableUnloads() throws Exception {
		assertEquals("[Wingz] Done!\n", start(null));
		assertEquals("wings give fly: 0\nwing duration (s): 60\n", Files.readString(CONFIG));
		out.reset();
		server.stop();
		assertEquals("[Wingz] Unloaded.\n", out.toString());
		// A second start over the edited file keeps its values, because the defaults only fill
		// keys that are absent.
		start("wings give fly: 1\nwing duration (s): 5\n");
		assertEquals("wings give fly: 1\nwing duration (s): 5\n", Files.readString(CONFIG));
	}

	@Test
	void helpPrintsTheHelpBox() throws Exception {
		start(null);
		String help = run("Alice /wingz help");
		// The help text goes on after the last prefix, so split drops no empty piece, and the
		// pieces minus one count the lines sent to the op: 10.
		assertEquals(10, help.split("\\[Alice\\]").length - 1);
		assertTrue(help.contains("[Alice] " + ChatColor.AQUA + ChatColor.BOLD + "/wingz give <effect> [player]\n"), help);
	}

	@Test
	void givePutsThePotionIntoTheInventory() throws Exception {
		start(null);
		// POTION, then the meta as its display name plus its lore list, so a lore holding the
		// single line fire prints as [fire].
		String potion = " gets POTION " + ChatColor.BOLD + "Potion of Eldritch Wings [fire]\n";
		assertEquals("Alice" + potion, run("Alice /wingz give fire"));
		assertEquals("Bob" + potion, run("Alice /wingz give fire Bob"));
	}

	@Test
	void reloadReadsTheConfigAgain() throws Exception {
		start(null);
		Files.writeString(CONFIG, "wings give fly: 0\nwing duration (s): 7\n");
		// The reload must pick up the 7 that was written after enable, or the effect would still
		// report 60s.
		assertTrue(run("Alice /wingz reload", "Alice /wingz effect wings").endsWith("lasts for: 7s\n"));
	}

	@Test
	void errorsPrintRedLinesOrTheUsage() throws Exception {
		start(null);
		assertEquals(RED + "No arguments given, do /wingz help\n", run("Alice /wingz"));
		assertEquals(RED + "Incorrect arguments given, do /wingz help\n", run("Alice /wingz foo"));
		assertEquals(RED + "Incorrect arguments given, do /wingz help\n", run("Alice /wingz give"));
		// An unknown name finds no player in the server's map, which gives this red line for give
		// and effect alike.
		assertEquals(RED + "Player Nobody is offline\n", run("Alice /wingz give fire Nobody"));
		assertEquals(RED + "Player Nobody is offline\n", run("Alice /wingz effect wings Nobody"));
		// The console sends through System.out::println, so its line has no prefix. Both the
		// console and the second player, who is not op, get the usage for help, the sign that
		// onCommand returned false.
		assertEquals(USAGE, run("wingz help"));
		assertEquals("[Bob] " + USAGE, run("Bob /wingz help"));
		// no image: the two chat lines, the error and no particle
		assertEquals(3, run("Alice /wingz effect nothing", "tick 4").split("\n").length);
	}

	@Test
	void effectDrawsTheWingsEveryTwoTicks() throws Exception {
		start(null);
		run("Alice /wingz effect wings");
		// The task draws on the tick after the command and then on every second tick: tick 1
		// draws, tick 2 is silent, tick 3 draws.
		assertEquals(WINGS, run("tick 1"));
		assertEquals("", run("tick 1"));
		assertEquals(WINGS, run("tick 1"));
		// When the second player is named, the chat lines go to that player instead of the sender.
		assertTrue(run("Alice /wingz effect wings Bob").startsWith("[Bob] "));
	}

	@Test
	void movingDrawsTheParticlesAtThePlayerUntilTheMarkClears() throws Exception {
		start(null);
		run("Alice /wingz effect wings", "tick 1", "move Alice 10 64 10 90");
		// Every offset position becomes the player's own point, 10 64 10, which is the form the
		// draws take while the move mark is set.
		String atPlayer = WINGS.replaceAll("-?0\\.\\d0 64\\.\\d0 0\\.00", "10.00 64.00 10.00");
		assertEquals(atPlayer, run("tick 2"));
		// facing west (-x) the left wing lies to +z, the right one to -z
		assertEquals(atPlayer + "particle DRIP_WATER 10.00 64.60 10.60\nparticle FLAME 10.00 64.60 10.30\n"
				+ "particle ENCHANTMENT_TABLE 10.00 64.60 9.40\nparticle VILLAGER_HAPPY 10.00 64.30 10.60\n"
				+ "particle END_ROD 10.00 64.30 9.40\n", run("tick 2", "tick 2"));
	}

	@Test
	void drinkingThePotionGivesItsWings() throws Exception {
		start(null);
		run("Alice /wingz give wings");
		// Drinking prints the duration line and then a DRAGON_BREATH effect at the spawn point 0
		// 64 0.
		assertTrue(run("drink Alice").endsWith("lasts for: 60s\neffect DRAGON_BREATH 0.00 64.00 0.00\n"));
		assertEquals(WINGS, run("tick 1"));
	}

	@Test
	void wingsEndAfterDurationTimesTenRunsAndGiveFlightOnlyWhenSet() throws Exception {
		start("wings give fly: 1\nwing duration (s): 1\n");
		run("Alice /wingz effect wings");
		String first = run("tick 1");
		// The flight line comes only once, after the first particle, since setAllowFlight prints
		// only on a change.
		assertTrue(first.startsWith("particle DRIP_WATER 0.60 64.60 0.00\nAlice may fly: true\n"), first);
		// a reload leaves the running wings their duration
		Files.writeString(CONFIG, "wings give fly: 1\nwing duration (s): 60\n");
		String rest = run("Alice /wingz reload", "tick 18");
		// A 1 s duration gives ten draws of five particles each, on ticks 1, 3, …, 19, which tick
		// 1 plus tick 18 cover; the reload to 60 s did not lengthen them.
		assertEquals(10 * 5, (first + rest).split("particle").length - 1);
		// The last run of the wings takes the flight back.
		assertTrue(rest.endsWith("Alice may fly: false\n"), rest);
		// The task has ended, so further ticks print nothing.
		assertEquals("", run("tick 2"));
		Files.writeString(CONFIG, "wings give fly: 0\nwing duration (s): 1\n");
		// With fly set to 0, the wings never change flight, so no may fly line appears.
		assertFalse(run("Alice /wingz reload", "Alice /wingz effect wings", "tick 20").contains("may fly"));
		// flight that the wings did not give stays when they end
		Bukkit.getPlayer("Alice").setAllowFlight(true);
		assertFalse(run("Alice /wingz effect wings", "tick 20").contains("may fly"));
	}
}
