/*
 * Drives /ep add item from chat. The held item's material is echoed, and the next two chat lines
 * become the display name and the lore. The 54-slot Add Item menu then opens with the item
 * previewed. Later tests click the menu's toggles and editors, then read back the entry written to
 * config.yml under item with a generated itemN key. Each test builds its own Host in a new folder,
 * so each one starts from its own config file.
 */
package fr.BrideNor.EditPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.junit.Test;

/**
 * /ep add item and the Add Item menu.
 */
public class AddItemTest {

	@Test
	public void addItemAsksTheNameThenTheLoreThenOpensTheMenu() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		h.server.hold(steve, "WOOL:14", 3);
		steve.chat("/ep add item");
		steve.chat("&aRed wool");
		// The lore "//" splits into separate lines, here first and second.
		steve.chat("first//second");
		// The echoed name has no &a left, and Host.said strips only §-codes, so the name is
		// expected to be sent with a § colour code.
		assertEquals("Material : WOOL\nEnter the DisplayName of the item\nDisplayName : Red wool\n"
				+ "Enter the Lore of the item (// for new ligne)\nLore :\n  - first\n  - second", Host.said(steve));
		InventoryView view = steve.getOpenInventory();
		assertEquals("Add Item", view.getTitle());
		assertEquals(54, view.getTopInventory().getSize());
		// Slot 49 is the middle of the bottom row of the 54-slot menu.
		ItemStack item = view.getItem(49);
		assertEquals(Material.WOOL, item.getType());
		// Only the name and the first lore line are expected to carry a leading §r.
		assertEquals("§r§aRed wool", Host.name(item));
		assertEquals(Arrays.asList("§rfirst", "second"), item.getItemMeta().getLore());
	}

	@Test
	public void inFrenchThePromptsAndMenusAreFrenchAndStillAnswerClicks() throws Exception {
		// Replacing EN with FR switches the language setting, which changes the prompts and the
		// menu titles.
		Host h = new Host(Host.CONFIG.replace("EN", "FR") + "item: {}\n");
		Player steve = h.op("Steve");
		h.addItem(steve, "WOOL:14", "Rouge", "laine");
		assertTrue(Host.said(steve).startsWith("Materiel : WOOL\nEntrez le Nom de votre item\nNom : Rouge\n"));
		assertEquals("Ajouter un Item", steve.getOpenInventory().getTitle());
		// A true result means the click was cancelled, so the toggle stays in the menu while its
		// state flips.
		assertTrue(h.server.click(steve, true, 29));
		assertEquals("§6Etat : §aActivé", steve.getOpenInventory().getItem(29).getItemMeta().getLore().get(1));
	}

	@Test
	public void addItemWithAnEmptyHandOnlyAsksToTakeTheItem() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		steve.chat("/ep add item");
		assertEquals("You must take the item to be added in hand to make this command !", Host.said(steve));
		assertFalse(h.pl.dataPlayers.get(steve).isDisplayName());
	}

	@Test
	public void menuTogglesSlotCommandAndMessageAreSavedAsANewEntry() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		h.addItem(steve, "WOOL:14", "&aRed wool", "first//second");
		// Slots 29, 31, 33 and 35 are the toggles for GiveOnJoin, PlayerCanSwitchItemPlace,
		// PlayerCanDropItem and PlayerCanPlaceItem. Each starts off and is turned on by one click.
		for (int slot : new int[] {29, 31, 33, 35}) {
			assertTrue(h.server.click(steve, true, slot));
			assertEquals("§6State : §aEnable", steve.getOpenInventory().getItem(slot).getItemMeta().getLore().get(1));
		}
		// Slot 27 turns the player's own inventory into a slot picker. Free slots get blank-named
		// markers, and slot 0, which holds the item being added, is marked unavailable.
		h.server.click(steve, true, 27);
		assertEquals(" ", Host.name(steve.getInventory().getItem(2)));
		assertEquals("§c##UNAVAILABLE##", Host.name(steve.getInventory().getItem(0)));
		// Picking player slot 2 empties it. It is saved below as Slot 3, because saved slots count
		// from 1.
		h.server.click(steve, false, 2);
		assertEquals(null, steve.getInventory().getItem(2));
		// Slot 6 closes the menu back to the player's own inventory view. The next chat line
		// becomes the command, stored with a leading slash.
		h.server.click(steve, true, 6);
		assertEquals("container.crafting", steve.getOpenInventory().getTitle());
		steve.chat("say hi");
		assertEquals("§eCommand : §6/say hi", steve.getOpenInventory().getItem(6).getItemMeta().getLore().get(1));
		// Slot 8 takes the next chat line as the message. That line never goes out as chat, so no
		// <Steve> line reaches the player, and its & codes are saved as typed.
		h.server.click(steve, true, 8);
		steve.chat("&eHi %PLAYER%");
		assertEquals("§eMessage : §r§eHi %PLAYER%", steve.getOpenInventory().getItem(8).getItemMeta().getLore().get(1));
		assertFalse(Host.said(steve).contains("<Steve>"));
		// Slot 53 shows the held item's data value, 14 from WOOL:14, as its durability.
		h.server.click(steve, true, 53);
		assertEquals(14, steve.getOpenInventory().getItem(53).getDurability());
		h.server.click(steve, true, 52);

		ConfigurationSection items = h.disk().getConfigurationSection("item");
		assertEquals(1, items.getKeys(false).size());
		String key = items.getKeys(false).iterator().next();
		assertTrue(key.matches("item\\d+"));
		ConfigurationSection item = items.getConfigurationSection(key);
		// The material is stored as id:data, here 35:14.
		assertEquals("35:14", item.getString("Material"));
		assertEquals(1, item.getInt("Amount"));
		assertEquals("&aRed wool", item.getString("DisplayName"));
		assertEquals("first//second", item.getString("Lore"));
		assertEquals(3, item.getInt("Slot"));
		assertEquals("/say hi", item.getString("ExecuteCommand"));
		assertEquals("&eHi %PLAYER%", item.getString("SendMessage"));
		// No teleport location and no proxy server were chosen, so neither key is written.
		assertFalse(item.contains("TpInWorldLocation"));
		assertFalse(item.contains("BungeeCordServerTp"));
		for (String flag : new String[] {"GiveOnJoin", "PlayerCanSwitchItemPlace", "PlayerCanDropItem", "PlayerCanPlaceItem"}) {
			assertTrue(flag, item.getBoolean(flag));
		}
		// None of the clicked toggles is Active, which is saved false.
		assertFalse(item.getBoolean("Active"));
	}

	@Test
	public void aHeldBannerIsSavedWithTheColourOfItsDataValueAndGivenBackInIt() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		// Data value 4 on a banner is expected to become its base colour, saved under the name
		// blue.
		h.addItem(steve, "BANNER:4", "&9Flag", "blue");
		h.server.click(steve, true, 29);
		h.server.click(steve, true, 52);
		assertEquals("blue", h.disk().getString("item." + h.disk().getConfigurationSection("item").getKeys(false).iterator().next() + ".BannerBaseColor"));
		// Slot 29 turned GiveOnJoin on, so rejoining gives the banner back with data value 4 and
		// base colour BLUE.
		h.server.quit(steve);
		h.server.join("Steve");
		ItemStack flag = steve.getInventory().getItem(0);
		assertEquals(4, flag.getDurability());
		assertEquals(DyeColor.BLUE, ((BannerMeta) flag.getItemMeta()).getBaseColor());
		// The edit menu rebuilds the banner with the same data value.
		steve.chat("/ep edit");
		assertEquals(4, steve.getOpenInventory().getItem(0).getDurability());
	}

	@Test
	public void worldTeleportEditorStoresTheLocationAndItsBarrierDropsIt() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		h.addItem(steve, "COMPASS", "Warp", "go");
		// Player slot 4 does nothing while the coordinate editor is closed, so slot 13 stays
		// empty.
		h.server.click(steve, false, 4);
		assertNull(steve.getInventory().getItem(13));
		// Menu slot 4 opens the coordinate editor in the player's inventory, with X starting at 0
		// in slot 13.
		h.server.click(steve, true, 4);
		assertEquals("§eX : §60", Host.name(steve.getInventory().getItem(13)));
		// These player-slot clicks adjust the editor's values, ending at world world_nether, X
		// 109, Y 1 and Z -10, as the lore below shows.
		h.server.click(steve, false, 17);
		h.server.click(steve, false, 16);
		h.server.click(steve, false, 11);
		h.server.click(steve, false, 24);
		h.server.click(steve, false, 28);
		assertEquals("§eX : §6109", Host.name(steve.getInventory().getItem(13)));
		h.server.click(steve, false, 4);
		h.server.click(steve, true, 4);
		assertEquals(Arrays.asList(" ", "§eWorld : §6world_nether", "§eX : §6109", "§eY : §61", "§eZ : §6-10"),
				steve.getOpenInventory().getItem(4).getItemMeta().getLore());
		h.server.click(steve, true, 52);
		// The location is saved as world:x:y:z.
		assertEquals("world_nether:109:1:-10", h.disk().getString("item." + h.disk().getConfigurationSection("item").getKeys(false).iterator().next() + ".TpInWorldLocation"));

		// Reopening the editor and clicking its barrier in player slot 8 clears the location. The
		// menu item loses its lore, and the player data no longer holds a world teleport.
		h.server.click(steve, true, 4);
		h.server.click(steve, false, 8);
		assertEquals(null, steve.getOpenInventory().getItem(4).getItemMeta().getLore());
		assertFalse(h.pl.dataPlayers.get(steve).isTPinWorld());
	}

	@Test
	public void anEditorLeftWithoutSavingDoesNotTakeTheCommandAskedByAddItem() throws Exception {
		Host h = new Host(Host.CONFIG + ItemActionsTest.ITEMS);
		Player steve = h.op("Steve");
		EditTest.openEditor(h, steve);
		steve.closeInventory();
		h.addItem(steve, "WOOL:14", "Red", "wool");
		// The command typed here must return to Add Item, not to the Edit Item editor that was
		// closed above without saving.
		h.server.click(steve, true, 6);
		steve.chat("spawn");
		assertEquals("Add Item", steve.getOpenInventory().getTitle());
	}
}
