/*
 * Checks bungeeMode. With it on, the Add Item menu lists the proxy's servers in the player's
 * inventory from slot 2. The chosen name is saved as BungeeCordServerTp and used to move the
 * player when the item is used. EditPlus.servers is static and only cleared by each Host, so
 * reopening the menu in the same run must not grow it.
 */
package fr.BrideNor.EditPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * BungeeCord mode against the stand-in proxy.
 */
public class BungeeTest {
	/**
	 * Turns bungee mode on and starts with an empty item section.
	 */
	static final String CONFIG = Host.CONFIG.replace("bungeeMode: false", "bungeeMode: true") + "item: {}\n";

	@Test
	public void serversAreAskedOfTheProxyChosenSavedAndUsed() throws Exception {
		Host h = new Host(CONFIG);
		h.server.setProxyServers(Arrays.asList("lobby", "survival"));
		Player steve = h.op("Steve");
		h.addItem(steve, "COMPASS", "Warp", "go");
		// With bungeeMode on, menu slot 0 shows Enable.
		assertEquals("§6State : §aEnable", steve.getOpenInventory().getItem(0).getItemMeta().getLore().get(1));
		// Slot 2 puts a barrier in player slot 9 and the servers from slot 10 on, in proxy order.
		h.server.click(steve, true, 2);
		assertEquals(Material.BARRIER, steve.getInventory().getItem(9).getType());
		assertEquals("lobby", Host.name(steve.getInventory().getItem(10)));
		assertEquals("survival", Host.name(steve.getInventory().getItem(11)));
		// Player slot 11 picks survival, and the lore still lists both servers.
		h.server.click(steve, false, 11);
		assertEquals(Arrays.asList(" ", "§aServers :", "  §e- §6lobby", "  §e- §6survival"), steve.getOpenInventory().getItem(2).getItemMeta().getLore());
		// Slot 29 turns GiveOnJoin on, so the item comes back on rejoin and can be used.
		h.server.click(steve, true, 29);
		h.server.click(steve, true, 52);
		String key = h.disk().getConfigurationSection("item").getKeys(false).iterator().next();
		assertEquals("survival", h.disk().getString("item." + key + ".BungeeCordServerTp"));
		h.server.quit(steve);
		h.server.join("Steve");
		h.server.use(steve);
		assertTrue(h.server.log.contains("* Steve moved to server survival"));
	}

	@Test
	public void oneServerIsListedAndTheDisableBarrierClearsTheChoice() throws Exception {
		Host h = new Host(CONFIG);
		h.server.setProxyServers(Arrays.asList("lobby"));
		Player steve = h.op("Steve");
		h.addItem(steve, "COMPASS", "Warp", "go");
		// One proxy answer fills EditPlus.servers once. The second addItem below must not list
		// lobby twice.
		assertEquals(Arrays.asList("lobby"), EditPlus.servers);
		h.server.click(steve, true, 2);
		h.server.click(steve, false, 10);
		assertEquals("lobby", h.pl.dataPlayers.get(steve).getBungeeCordServer());
		h.server.click(steve, true, 2);
		// The barrier in player slot 9 clears the choice, so nothing is saved under
		// BungeeCordServerTp.
		h.server.click(steve, false, 9);
		assertNull(h.pl.dataPlayers.get(steve).getBungeeCordServer());
		assertNull(steve.getOpenInventory().getItem(2).getItemMeta().getLore());
		h.server.click(steve, true, 52);
		String key = h.disk().getConfigurationSection("item").getKeys(false).iterator().next();
		assertNull(h.disk().getString("item." + key + ".BungeeCordServerTp"));
		h.addItem(steve, "COMPASS", "Warp", "go");
		assertEquals(Arrays.asList("lobby"), EditPlus.servers);
	}
}
