// Stand-in for the Bukkit API (stubs/): only what BestWarning calls; StandInServer is the server.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {

	/** The online player of that name, matched without regard to case; null otherwise. */
	Player getPlayer(String name);

	/** Prints the message once on the console; returns how many it was sent to. */
	int broadcastMessage(String message);
}
