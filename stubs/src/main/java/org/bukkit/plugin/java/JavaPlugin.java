// Stand-in for the Bukkit API (stubs/): only what BestWarning calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	/** The commands that plugin.yml declares, given by the server before onEnable. */
	public final Map<String, PluginCommand> commands = new HashMap<>();

	public PluginCommand getCommand(String name) {
		// Exact case-sensitive lookup here; Bukkit lowercases the name first.
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
