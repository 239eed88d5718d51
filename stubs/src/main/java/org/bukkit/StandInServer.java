// Stand-in for a Minecraft server (stubs/), not the real one: it loads the plug-in named in plugin.yml,
// keeps the players named on its command line online and runs the commands typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final ConsoleCommandSender console = new Console();
	private final JavaPlugin plugin;

	/** Usage: StandInServer [op:]Name ...; then one command a line: console|Name command args... */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
		server.plugin.onDisable();
	}

	/** Puts the players online (op:Name is an operator) and enables the plug-in that plugin.yml names. */
	public StandInServer(String... names) throws Exception {
		for (String name : names) {
			boolean op = name.startsWith("op:");
			Player player = new OnlinePlayer(op ? name.substring(3) : name, op);
			players.put(player.getName().toLowerCase(), player);
		}
		Map<?, ?> description;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand((String) name));
		}
		plugin.onEnable();
	}

	/** Runs one typed line: who types it, the command and its arguments. */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty()) {
			return;
		}
		CommandSender sender = words[0].equalsIgnoreCase("console") ? console : getPlayer(words[0]);
		PluginCommand command = words.length > 1 ? plugin.getCommand(words[1]) : null;
		if (sender == null) {
			System.out.println("Unknown sender: " + words[0]);
		} else if (command == null) {
			System.out.println("Unknown command: " + line.trim());
		} else {
			try {
				command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public Player getPlayer(String name) {
		// Only a whole name in any case is found here, unlike Bukkit, which also matches the start
		// of a name.
		return players.get(name.toLowerCase());
	}

	@Override
	public int broadcastMessage(String message) {
		System.out.println(message);
		return 1;
	}

	/** The console: what it is sent is printed as it is; it may do everything. */
	private class Console implements ConsoleCommandSender {

		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}
	}

	/** An online player: an operator has every permission, the others none. */
	private class OnlinePlayer implements Player {

		private final String name;
		private final boolean op;

		OnlinePlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public boolean hasPermission(String permission) {
			// The permission name is ignored here; Bukkit also grants non-operators permissions
			// whose default is true.
			return op;
		}

		@Override
		public Server getServer() {
			return StandInServer.this;
		}

		@Override
		public void kickPlayer(String message) {
			players.remove(name.toLowerCase());
			System.out.println(name + " was kicked: " + message);
		}
	}
}
