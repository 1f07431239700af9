// Stand-in for the game server: loads plugins/*.jar, then runs the console commands read from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here, while Bukkit's Server is an interface; time advances only when a tick
 * console line runs, not on its own clock as on a running server.
 */
public class Server
{
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public long tick;
	final Map<String, Player> players = new LinkedHashMap<>();
	final World world = new World();
	final PluginManager pluginManager = new PluginManager();

	public Server() {
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars)
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			server.console(line);
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// loads the plug-in named by the plugin.yml that the loader holds, and enables it
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.description = description;
		pluginManager.plugins.put((String) description.get("name"), plugin);
		plugin.onEnable();
	}

	public void stop() {
		pluginManager.plugins.values().forEach(JavaPlugin::onDisable);
	}

	public void console(String line) throws Exception {
		String[] words = line.trim().split(" +");
		Player player = words.length > 1 ? players.get(words[1]) : null;
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0, 0)));
			break;
		case "op":
			player.op = true;
			break;
		case "move":
			player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Float.parseFloat(words[5]));
			pluginManager.callEvent(new PlayerMoveEvent(player));
			break;
		case "drink":
			pluginManager.callEvent(new PlayerItemConsumeEvent(player, player.getInventory().items.remove(0)));
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				tick++;
				for (BukkitRunnable task : new ArrayList<>(tasks))
					if (task.tick(tick))
						tasks.remove(task);
			}
			break;
		default:
			if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0]))
				command(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			else
				command(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	@SuppressWarnings("unchecked")
	void command(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : pluginManager.plugins.values()) {
			Map<String, Map<String, String>> commands = (Map<String, Map<String, String>>) plugin.description.get("commands");
			if (commands.containsKey(label)) {
				if (!plugin.onCommand(sender, new Command(label), label, args))
					sender.sendMessage(commands.get(label).get("usage").replace("<command>", label));
				return;
			}
		}
		System.out.println("Unknown command: " + label);
	}
}
