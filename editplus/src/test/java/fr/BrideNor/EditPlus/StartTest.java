/*
 * Checks what EditPlus.onEnable sets up. On first start it writes the default config.yml and makes
 * both /editplus and /ep answer. It also creates player data for anyone already online. The tests
 * then cover the help page for ops in English or French, tab completion and the update warning.
 * HELP_EN is the help page as Host.said returns it, with colours stripped.
 */
package fr.BrideNor.EditPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * Start, help, tab completion and the update check, through EditPlus.onEnable on the stand-in.
 */
public class StartTest {
	static final String HELP_EN = "EditPlus [Page 1]------------------------------------\n"
			+ "EditPlus /ep add item | Add an item\n"
			+ "EditPlus /ep remove | Open the Item's remove Inventory\n"
			+ "EditPlus /ep edit | Open the Item's edit Inventory\n"
			+ "EditPlus /ep reload | Reload the config\n"
			+ "EditPlus -------------------------------------------";

	@Test
	public void startWritesTheDefaultConfigRegistersTheCommandAndStopDropsPlayerData() throws Exception {
		// Alex is online before the plugin loads, so start-up must create player data for him as
		// well.
		Host h = new Host(null, "Alex");
		Player alex = h.server.getPlayer("Alex");
		assertTrue(h.configFile.exists());
		assertEquals("EN", h.disk().getString("editPlus.language"));
		assertTrue(h.pl.dataPlayers.containsKey(alex));
		h.server.op("Alex");
		alex.chat("/editplus help");
		alex.chat("/ep help");
		assertEquals(HELP_EN + "\n" + HELP_EN, Host.said(alex));
		// Stopping drops that player data.
		h.server.stop();
		assertFalse(h.pl.dataPlayers.containsKey(alex));
	}

	@Test
	public void helpPageAnswersEveryWordButOnlyOpsGetIt() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		// A bare /ep, an unknown word and "add" without "item" all fall back to the help page.
		for (String line : new String[] {"/ep", "/ep help", "/ep what", "/ep add"}) {
			steve.messages.clear();
			steve.chat(line);
			assertEquals(line, HELP_EN, Host.said(steve));
		}
		Player alex = h.server.join("Alex");
		alex.chat("/ep help");
		// A player who is not op gets no reply at all, and the console gets only the usage line.
		assertTrue(alex.messages.isEmpty());
		h.server.runCommand(h.server.getConsoleSender(), "ep help");
		assertTrue(h.server.log.contains("[console] /ep <add item|edit|remove|reload|help>"));
	}

	@Test
	public void helpPageInFrench() throws Exception {
		Host h = new Host(Host.CONFIG.replace("EN", "FR") + "item: {}\n");
		Player steve = h.op("Steve");
		steve.chat("/ep help");
		assertTrue(Host.said(steve).contains("EditPlus /ep add item | Ajouter un item\n"));
		assertTrue(Host.said(steve).contains("/ep edit | Ouvrir l'inventaire d'édition des items\n"));
	}

	@Test
	public void tabCompletesSubCommandsByPrefixAndItemAfterAdd() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		// Matches follow COMMANDS order. An empty word lists all five, and nothing follows remove.
		assertEquals(Arrays.asList("remove", "reload"), h.server.tab(steve, "ep re"));
		assertEquals(Arrays.asList("add", "edit", "remove", "help", "reload"), h.server.tab(steve, "ep "));
		assertEquals(Arrays.asList("item"), h.server.tab(steve, "ep add "));
		assertEquals(Arrays.asList(), h.server.tab(steve, "ep remove "));
	}

	@Test
	public void updateCheckWarnsOnlyWhenTheLatestVersionDiffers() throws Exception {
		File latest = File.createTempFile("latest", ".txt");
		// The update URL points to a local file whose first line is read as the latest version.
		String config = Host.CONFIG.replace("UpdateCheck: false", "UpdateCheck: true").replace("''", latest.toURI().toString()) + "item: {}\n";
		String warning = "[console] EditPlus | A new update is available!";
		Files.write(latest.toPath(), "2.0\n".getBytes());
		Host h = new Host(config);
		// Version 2.0 differs from the plugin's own version, so both warning lines are logged. The
		// 1.0 written next is expected to match plugin.yml, so no warning appears.
		assertTrue(h.server.log.contains(warning));
		assertTrue(h.server.log.contains("[console] EditPlus | You will get no support for this version!"));
		Files.write(latest.toPath(), "1.0\n".getBytes());
		assertFalse(new Host(config).server.log.contains(warning));
		// Once the file is gone the check fails, which counts as no update, and the plugin still
		// starts and answers help.
		latest.delete();
		h = new Host(config);
		assertFalse(h.server.log.contains(warning));
		Player steve = h.op("Steve");
		steve.chat("/ep help");
		assertEquals(HELP_EN, Host.said(steve));
	}
}
