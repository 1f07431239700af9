// Stand-in for the server API's plug-in base class: its logger, its config in plugins/<name>/config.yml, its server.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	// the plug-in's plugin.yml, set by the server that loads it
	public Map<String, Object> description;
	FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return new Logger(null, null) {
			@Override
			public void info(String message) {
				System.out.println("[" + description.get("name") + "] " + message);
			}
		};
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File("plugins/" + description.get("name"), "config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}
}
