// Stand-in for the Bukkit API (stubs/): only what BestWarning calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	/** Takes the player off the server's online players. */
	void kickPlayer(String message);
}
