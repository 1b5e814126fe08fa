/*
 * Covers /ep remove. The Remove Item menu queues the configured items clicked in the player's
 * inventory. Its barrier in slot 8 deletes the matching entries from config.yml and closes the
 * menu, leaving the other keys in order.
 */
package fr.BrideNor.EditPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import fr.BrideNor.ItemStack.ItemStackCreator;

/**
 * /ep remove and its Delete barrier.
 */
public class RemoveTest {

	@Test
	public void queuedItemsAreDeletedFromTheConfig() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		steve.chat("/ep remove");
		assertEquals("Remove Item", steve.getOpenInventory().getTitle());
		assertEquals(Material.BARRIER, steve.getOpenInventory().getItem(8).getType());
		// Player slot 4 holds flag from join, and clicking it moves flag into the menu's first
		// slot.
		assertTrue(h.server.click(steve, false, 4));
		assertEquals("§rFlag", Host.name(steve.getOpenInventory().getItem(0)));
		h.server.click(steve, true, 8);
		assertEquals("container.crafting", steve.getOpenInventory().getTitle());
		assertEquals(Arrays.asList("compass", "wool", "stone"), Arrays.asList(h.disk().getConfigurationSection("item").getKeys(false).toArray()));
	}

	@Test
	public void emptySlotsAndItemsMatchingNoEntryDeleteNothing() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		steve.getInventory().setItem(6, ItemStackCreator.createItemStack(Material.DIAMOND, 1, "§rOther", Arrays.asList("x")));
		h.server.hold(steve, "STONE", 1);
		steve.chat("/ep remove");
		// Neither the menu slot, the held stone nor the unknown diamond matches an entry, so all
		// four entries remain.
		h.server.click(steve, true, 3);
		h.server.click(steve, false, 0);
		h.server.click(steve, false, 6);
		h.server.click(steve, true, 8);
		assertEquals(4, h.disk().getConfigurationSection("item").getKeys(false).size());
		assertFalse(steve.getOpenInventory().getTitle().equals("Remove Item"));
		assertFalse(h.server.log.toString().contains("Could not pass event"));
	}
}
