/*
 * Covers /ep edit. The Edit Item menu lists the configured entries in config order. Clicking one
 * opens an editor titled after its name and filled from its saved values. Slot 52 saves back to
 * that entry's own key only, keeping its Slot and its world teleport. Two players can each hold an
 * editor without mixing up their items. openEditor is shared with other tests to reach the editor
 * of the first entry.
 */
package fr.BrideNor.EditPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.junit.Test;

/**
 * /ep edit, the Edit Item menu and the item editor.
 */
public class EditTest {

	/** Opens Edit Item and clicks the entry in its first slot. */
	static void openEditor(Host h, Player steve) {
		// In the shared ITEMS, entry 0 is compass, the first key.
		steve.chat("/ep edit");
		h.server.click(steve, true, 0);
	}

	@Test
	public void editorChangesThatSameEntryAndNothingElse() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		steve.chat("/ep edit");
		assertEquals("Edit Item", steve.getOpenInventory().getTitle());
		assertEquals("§r§bMenu", Host.name(steve.getOpenInventory().getItem(0)));
		assertEquals("§rFlag", Host.name(steve.getOpenInventory().getItem(1)));
		h.server.click(steve, true, 0);
		assertEquals("Edit Item > §r§rMenu", steve.getOpenInventory().getTitle());
		// Compass is saved with PlayerCanDropItem false, shown as Disable at slot 33, and with its
		// command at slot 6.
		assertEquals("§6State : §cDisable", steve.getOpenInventory().getItem(33).getItemMeta().getLore().get(1));
		assertEquals("§eCommand : §6/give %PLAYER% diamond", steve.getOpenInventory().getItem(6).getItemMeta().getLore().get(1));
		// Toggling 33 and retyping the command, which gets a slash added, are the only edits.
		h.server.click(steve, true, 33);
		h.server.click(steve, true, 6);
		steve.chat("spawn");
		assertEquals("§eCommand : §6/spawn", steve.getOpenInventory().getItem(6).getItemMeta().getLore().get(1));
		assertEquals("§6State : §aEnable", steve.getOpenInventory().getItem(33).getItemMeta().getLore().get(1));
		h.server.click(steve, true, 52);

		// A fresh Host from the same text yields the unedited values. After applying the two
		// expected edits, every field of every entry must match what was saved.
		ConfigurationSection before = new Host(Host.CONFIG + ItemActionsTest.ITEMS).disk().getConfigurationSection("item");
		ConfigurationSection after = h.disk().getConfigurationSection("item");
		assertEquals(before.getKeys(false), after.getKeys(false));
		before.set("compass.PlayerCanDropItem", true);
		before.set("compass.ExecuteCommand", "/spawn");
		for (String key : before.getKeys(false)) {
			for (String field : before.getConfigurationSection(key).getKeys(false)) {
				assertEquals(key + "." + field, before.getString(key + "." + field), after.getString(key + "." + field));
			}
		}
	}

	@Test
	public void anItemAddedSinceTheStartIsListedAndEditedTwice() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		h.addItem(steve, "WOOL:14", "Red", "wool");
		h.server.click(steve, true, 52);
		// The entry saved just before must already be listed in Edit Item, with no reload.
		openEditor(h, steve);
		assertEquals("Edit Item > §rRed", steve.getOpenInventory().getTitle());
		// Two separate saves, each toggling one flag, must keep the first change and must not
		// create a second entry.
		h.server.click(steve, true, 29);
		h.server.click(steve, true, 52);
		openEditor(h, steve);
		h.server.click(steve, true, 31);
		h.server.click(steve, true, 52);
		ConfigurationSection items = h.disk().getConfigurationSection("item");
		assertEquals(1, items.getKeys(false).size());
		String key = items.getKeys(false).iterator().next();
		assertTrue(items.getBoolean(key + ".GiveOnJoin"));
		assertTrue(items.getBoolean(key + ".PlayerCanSwitchItemPlace"));
	}

	@Test
	public void savingKeepsTheSlot() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		openEditor(h, steve);
		// Two saves without changes must leave Slot at 1. A shift in turning the 1-based setting
		// into an inventory slot and back would show after the second save.
		h.server.click(steve, true, 52);
		openEditor(h, steve);
		h.server.click(steve, true, 52);
		assertEquals(1, h.disk().getInt("item.compass.Slot"));
	}

	@Test
	public void worldTeleportIsShownKeptAndItsHeadOpensTheCoordinateEditor() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		openEditor(h, steve);
		assertEquals(Arrays.asList(" ", "§eWorld : §6world_nether", "§eX : §610", "§eY : §664", "§eZ : §6-5"),
				steve.getOpenInventory().getItem(4).getItemMeta().getLore());
		h.server.click(steve, true, 52);
		assertEquals("world_nether:10:64:-5", h.disk().getString("item.compass.TpInWorldLocation"));
		openEditor(h, steve);
		// Player slot 4 does nothing until menu slot 4 opens the coordinate editor, which is
		// filled from the saved location.
		h.server.click(steve, false, 4);
		assertNull(steve.getInventory().getItem(13));
		h.server.click(steve, true, 4);
		assertEquals(Material.PRISMARINE, steve.getInventory().getItem(13).getType());
		// Opening the coordinate editor alone must not change the saved location.
		assertEquals("world_nether:10:64:-5", h.disk().getString("item.compass.TpInWorldLocation"));
	}

	@Test
	public void twoPlayersEditingAtOnceEachSaveTheirOwnItem() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		Player alex = h.op("Alex");
		// Alex saves flag while Steve's compass editor is still open. Steve's later save must
		// still land on compass, and Alex's on flag.
		openEditor(h, steve);
		alex.chat("/ep edit");
		h.server.click(alex, true, 1);
		h.server.click(alex, true, 52);
		h.server.click(steve, true, 33);
		h.server.click(steve, true, 52);
		assertTrue(h.disk().getBoolean("item.compass.PlayerCanDropItem"));
		assertEquals("Flag", h.disk().getString("item.flag.DisplayName"));
	}

	@Test
	public void theServerOfAnItemEditedBeforeIsNotSavedIntoTheNext() throws Exception {
		// Gives compass a BungeeCordServerTp while flag has none.
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS.replace("    TpInWorldLocation", "    BungeeCordServerTp: lobby\n    TpInWorldLocation"));
		Player steve = h.op("Steve");
		openEditor(h, steve);
		h.server.click(steve, true, 52);
		steve.chat("/ep edit");
		// Flag is edited after compass and must not take over compass's server.
		h.server.click(steve, true, 1);
		h.server.click(steve, true, 52);
		assertEquals("lobby", h.disk().getString("item.compass.BungeeCordServerTp"));
		assertNull(h.disk().getString("item.flag.BungeeCordServerTp"));
	}
}
