package de.Normeto.NewsSystem;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.yaml.snakeyaml.Yaml;

import de.Normeto.NewsSystem.News.Commands;
import de.Normeto.NewsSystem.News.TimeSetCommand;

// One plug-in a JVM, as on a server: the tests share it, in order. A news switch takes Abstand seconds
// and the tick that a newly scheduled task waits.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NewsSystemTest {
	static final Path CONFIG = Paths.get("plugins", "NewsSystem", "config.yml");
	static final Server server = Bukkit.getServer();
	static Player alex;
	static Player bea;
	static JavaPlugin plugin;

	@BeforeAll
	static void start() throws Exception {
		// Without the file, the first enable writes the jar defaults, which test 1 compares whole.
		Files.deleteIfExists(CONFIG);
		// Both players join before enable so the first news bar reaches them; alex, as op, passes
		// every permission check of the stub player, bea none.
		alex = server.join("Alex", true);
		bea = server.join("Bea", false);
		plugin = server.enable();
	}

	static Map<String, Object> saved() throws IOException {
		try (Reader in = Files.newBufferedReader(CONFIG)) {
			return new Yaml().load(in);
		}
	}

	static String bar(String key) throws IOException {
		// Every & becomes §, which equals ChatColor's translation only when each & in the saved
		// text starts a colour code.
		return saved().get(key).toString().replace('&', '§');
	}

	static String lastMessage(Player player) {
		// Throws IndexOutOfBoundsException if the player has received no message yet.
		return player.messages.get(player.messages.size() - 1);
	}

	// ticks the server until Alex sees that bar, and counts the ticks
	static int ticksUntil(String bar) {
		// The limit is 2400 ticks, two minutes of server time; a null bar waits for the current
		// bar's timeout to remove it.
		for (int ticks = 1; ticks <= 20 * 120; ticks++) {
			server.getScheduler().tick();
			if (Objects.equals(alex.bar, bar)) {
				return ticks;
			}
		}
		// fail always throws; its generic return type only lets this line compile as the return.
		return fail("Alex never saw " + bar);
	}

	@Test
	@Order(1)
	void enableWritesConfigRegistersCommandsAndShowsNews() throws IOException {
		assertEquals(new Yaml().load(getClass().getResourceAsStream("/config.yml")), saved());
		assertTrue(plugin.getCommand("setnews").getExecutor() instanceof Commands);
		assertTrue(plugin.getCommand("setnewstime").getExecutor() instanceof TimeSetCommand);
		assertEquals("§6Willkommen auf dem Server!", alex.bar);
		assertEquals(alex.bar, bea.bar);
	}

	@Test
	@Order(2)
	void rotationShowsEachNewsForItsTimeAndGoesRound() throws IOException {
		// Counted from the end of enable: the welcome bar goes after 160 ticks and News2 comes 41
		// ticks later, so that switch also took 201 ticks, 10 seconds of Abstand plus one tick.
		assertEquals(8 * 20, ticksUntil(null));
		assertEquals(10 * 20 + 1 - 8 * 20, ticksUntil(bar("News2")));
		// Ending on "News" proves the rotation goes round from News5 back to the first text.
		for (String key : new String[] {"News3", "News4", "News5", "News"}) {
			assertEquals(10 * 20 + 1, ticksUntil(bar(key)));
		}
		assertEquals(alex.bar, bea.bar);
	}

	@Test
	@Order(3)
	void setnewsSavesTextAndRestartsAtNews1() throws IOException {
		// Waiting for the gap between bars gives the commands a known point in the rotation.
		ticksUntil(null);
		// The text arguments are joined with single spaces into one saved value.
		server.run(alex, "setnews", "news2", "Hallo", "Welt");
		assertEquals("§8[§3News§8] §7Die neuen News sind jetzt §4Hallo Welt §7!", lastMessage(alex));
		assertEquals("Hallo Welt", saved().get("News2"));
		assertEquals(bar("News"), alex.bar);
		server.run(alex, "setnews", "news1", "Neu");
		assertEquals("Neu", saved().get("News"));
		assertEquals("Neu", alex.bar);
		// The console's message list is read by index, so index 0 here and 1 in order 5 assume no
		// other console message comes between.
		server.run(server.getConsoleSender(), "setnews", "news5", "Konsole");
		assertEquals("§8[§3News§8] §7Die neuen News sind jetzt §4Konsole §7!", server.getConsoleSender().messages.get(0));
		assertEquals("Konsole", saved().get("News5"));
	}

	@Test
	@Order(4)
	void rotationKeepsAbstandAfterCommands() {
		server.run(alex, "setnews", "news3", "Drei");
		// After the restart at News1, News2 comes; from there the next switch must still take 201
		// ticks.
		ticksUntil("Hallo Welt");
		assertEquals(10 * 20 + 1, ticksUntil("Drei"));
	}

	@Test
	@Order(5)
	void setnewstimeSavesTimesThatTheRotationUses() throws IOException {
		server.run(alex, "setnewstime", "news1", "6");
		assertEquals("§8[§3News§8] §7Die neue Anzeige-Zeit von News1 ist jetzt §46 §7!", lastMessage(alex));
		assertEquals(6, saved().get("ZNews"));
		// The bar goes exactly 120 ticks after the command, so News1's new time of 6 s applies at
		// once.
		assertEquals(6 * 20, ticksUntil(null));
		server.run(alex, "setnewstime", "abstand", "3");
		assertEquals(3, saved().get("Abstand"));
		// With Abstand 3, the gap is 3 * 20 = 60 ticks plus the tick a new task waits, 61.
		assertEquals(3 * 20 + 1, ticksUntil("Hallo Welt"));
		server.run(alex, "setnewstime", "abstand");
		assertEquals("§3[News]Bitte gebe neue eine Zeit ein!", lastMessage(alex));
		server.run(server.getConsoleSender(), "setnewstime", "news2", "9");
		assertEquals("§8[§3News§8] §7Die neue Anzeige-Zeit von News2 ist jetzt §49 §7!", server.getConsoleSender().messages.get(1));
		assertEquals(9, saved().get("ZNews2"));
	}

	@Test
	@Order(6)
	void setnewsSaveWritesTheConfig() throws IOException {
		// This changes only the in-memory config; the file gets it only when "setnews save" writes
		// it.
		plugin.getConfig().set("News4", "Vier");
		server.run(alex, "setnews", "save");
		assertEquals("§8[§3News§8] §7Config erfolgreich gespeichert und neu geladen§7!", lastMessage(alex));
		assertEquals("Vier", saved().get("News4"));
	}

	@Test
	@Order(7)
	void setnewsWithoutTextAsksForItAndChangesNothing() throws IOException {
		Map<String, Object> before = saved();
		server.run(alex, "setnews", "news3");
		assertEquals("§8[§3News§8] §7Bitte gebe neue News ein!", lastMessage(alex));
		assertEquals(before, saved());
	}

	@Test
	@Order(8)
	void playerWithoutPermissionChangesNothing() throws IOException {
		Map<String, Object> before = saved();
		server.run(bea, "setnews", "news1", "x");
		server.run(bea, "setnewstime", "abstand", "1");
		// A refused command sends bea no message at all.
		assertTrue(bea.messages.isEmpty());
		assertEquals(before, saved());
	}

	@Test
	@Order(9)
	void disableSavesConfigAndRemovesBars() throws IOException {
		// Set only in memory, so the assertion below shows that stopping saves the config.
		plugin.getConfig().set("News5", "Fünf");
		assertNotNull(alex.bar);
		server.stop();
		assertEquals("Fünf", saved().get("News5"));
		assertNull(alex.bar);
		assertNull(bea.bar);
	}
}
