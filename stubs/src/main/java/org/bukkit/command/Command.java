// Stand-in for the server API's command: the name that was typed.
package org.bukkit.command;

public class Command
{
	final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
