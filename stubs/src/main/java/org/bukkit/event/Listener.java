// Stand-in for the server API's event listener.
package org.bukkit.event;

public interface Listener
{
}
