// Stand-in for the Bukkit API (stubs/): only what BestWarning calls.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);

	Server getServer();
}
