// Stand-in for the server API's chat colours: each prints as its formatting code.
package org.bukkit;

public enum ChatColor
{
	BLACK('0'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), MAGIC('k'), BOLD('l'), RESET('r');

	final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
