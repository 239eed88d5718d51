/*
 * Drives the warning plug-in end to end through a StandInServer: each test types command lines as
 * a sender, captures what they print and reads the saved YAML data file back from disk. Before
 * every test the data file is deleted and a fresh server with operator Admin and ordinary Steve
 * enables the plug-in, so warnings never carry over between tests. Printed text is matched
 * exactly, colour codes and the "[Name] " prefix of player messages included.
 */
package me.teldeno.warning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the plug-in on the stand-in server and types commands as its start does. */
class BestWarningTest {

	/**
	 * A relative path, resolved against the working directory the tests run in.
	 */
	static final String DATA = "plugins/BestWarning/WarnedPlayers.yml";

	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// Removing old data first lets the first test show that enabling the plug-in creates the
		// file; delete just returns false when there is none.
		new File(DATA).delete();
		// Must come before the server is built, because the server, its console and its players
		// all print through System.out.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		server = new StandInServer("op:Admin", "Steve");
	}

	/**
	 * Clears the buffer first, so the result holds only what these lines printed, in order.
	 */
	String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Reads the file anew on each call, so assertions see what the plug-in last saved; an absent
	 * count reads as 0.
	 */
	YamlConfiguration data() throws Exception {
		YamlConfiguration cfg = new YamlConfiguration();
		cfg.load(DATA);
		return cfg;
	}

	@Test
	void startCreatesTheDataFileAndRegistersEachCommand() {
		assertTrue(new File(DATA).isFile());
		String printed = type("console warn", "console warnings", "console clearwarn", "console reason", "console delwarn");
		assertTrue(printed.contains("Nenne bitte den Spieler den du verwarnen möchtest"), printed);
		assertTrue(printed.contains("Nenne einen Spieler\n"), printed);
		assertTrue(printed.contains("Nenne einen Spieler!"), printed);
		assertTrue(printed.contains("Spieler und ID"), printed);
		assertTrue(printed.contains("Nenne Spieler und die Anzahl"), printed);
	}

	@Test
	void warnCountsKeepsReasonsAndBansAtFive() throws Exception {
		String printed = type("console warn Steve spam", "Admin warn Steve grief at spawn");
		assertTrue(printed.contains("§aSteve §7wurde verwarnt: §agrief at spawn"), printed);
		assertEquals(2, data().getInt("Database.WarnedPlayers.Steve"));
		assertEquals("spam (Console)", data().getString("Database.Reason.Steve.1"));
		assertEquals("grief at spawn (Admin)", data().getString("Database.Reason.Steve.2"));

		// Two earlier warnings plus these three make five, which bans and kicks Steve, so he is no
		// longer online.
		printed = type("console warn Steve a", "console warn Steve b", "console warn Steve c");
		assertTrue(printed.contains("§aSteve §7wurde §4Auto-Gebannt"), printed);
		assertNull(server.getPlayer("Steve"));
	}

	@Test
	void warnRefusesAndHints() throws Exception {
		// Steve is not an operator, so he is refused and nothing is saved for Admin.
		assertEquals("[Steve] §4Keine Permisson\n", type("Steve warn Admin x"));
		assertEquals(0, data().getInt("Database.WarnedPlayers.Admin"));
		assertEquals("§4Nenne bitte einen Grund\n", type("console warn Steve"));
		assertEquals("[Admin] §4Spieler nicht gefunden\n", type("Admin warn Nobody x"));
	}

	@Test
	void warningsForANamedPlayerAndForOneself() {
		// One warning gets the singular "1ne ... Warnung"; the second check sees two and the
		// plural.
		assertTrue(type("console warn Steve x", "console warnings Steve").endsWith("§eSteve §7hat §a1ne §7Warnung.\n"));
		assertTrue(type("console warn Steve y", "Steve warnings").endsWith("[Steve] §7Du hast §a2 §7Warnungen.\n"));
		assertEquals("§4Spieler nicht gefunden\n", type("console warnings Nobody"));
	}

	@Test
	void clearwarnResetsTheCount() throws Exception {
		type("console warn Steve x", "Admin clearwarn Steve");
		assertEquals(0, data().getInt("Database.WarnedPlayers.Steve"));
		assertEquals("§4Spieler nicht gefunden\n[Admin] §4Spieler nicht gefunden\n", type("console clearwarn Nobody", "Admin clearwarn Nobody"));
	}

	@Test
	void reasonByIdAndItsErrors() {
		type("Admin warn Steve spam");
		assertEquals("[Admin] §cGrund: §7spam (Admin)\n", type("Admin reason Steve 1"));
		assertEquals("§cFehler: §4Nenne bitte eine GANZE Zahl\n", type("console reason Steve eins"));
		assertEquals("§4ID fehlt.\n", type("console reason Steve"));
	}

	@Test
	void delwarnTakesOffNoMoreThanThereAre() throws Exception {
		type("console warn Steve a", "console warn Steve b", "console warn Steve c", "Admin delwarn Steve 1");
		assertEquals(2, data().getInt("Database.WarnedPlayers.Steve"));
		// Removing 5 of 2 warnings is refused for both senders and leaves the count at 2.
		assertEquals("§4Steve hat nicht so viele Warnungen\n[Admin] §4Steve hat nicht so viele Warnungen\n", type("console delwarn Steve 5", "Admin delwarn Steve 5"));
		assertEquals(2, data().getInt("Database.WarnedPlayers.Steve"));
		assertEquals("[Admin] §cFehler: §4Nenne bitte eine GANZE Zahl\n", type("Admin delwarn Steve zwei"));
	}
}
