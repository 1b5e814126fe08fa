/*
 * Exercises configured items on players. Joining clears the inventory and gives each active
 * GiveOnJoin entry at its Slot, counted from 1. Use, click, drop and place run an entry's message,
 * command and teleport, or are cancelled according to its flags. The server's use, click, drop and
 * place helpers return true when the event ended cancelled. Several tests also check the log for a
 * listener that threw.
 */
package fr.BrideNor.EditPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.PatternType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.junit.Test;

import fr.BrideNor.ItemStack.ItemStackCreator;

/**
 * Give on join, reload, and the use, click, drop and place of configured items.
 */
public class ItemActionsTest {
	/**
	 * Compass forbids moving, dropping and placing, and has a message, a command and a world
	 * teleport. Flag is a banner that allows all three, with a base colour and two code:colour
	 * patterns. Wool is inactive, and stone is not given on join. Since Slot counts from 1,
	 * compass lands in slot 0, flag in 4, wool would go to 8 and stone to 7.
	 */
	static final String ITEMS = "item:\n"
			+ "  compass:\n    Material: '345:0'\n    Amount: 1\n    DisplayName: '&bMenu'\n    Lore: 'Right click//to warp'\n    Slot: 1\n"
			+ "    SendMessage: '&eHi %PLAYER% in %WORLD%'\n    ExecuteCommand: /give %PLAYER% diamond\n    TpInWorldLocation: world_nether:10:64:-5\n"
			+ "    GiveOnJoin: true\n    PlayerCanSwitchItemPlace: false\n    PlayerCanDropItem: false\n    PlayerCanPlaceItem: false\n    Active: true\n"
			+ "  flag:\n    Material: '425:0'\n    Amount: 2\n    DisplayName: Flag\n    Lore: A flag\n    Slot: 5\n"
			+ "    BannerBaseColor: light blue\n    BannerPatterns:\n    - bs:red\n    - cre:light gray\n"
			+ "    GiveOnJoin: true\n    PlayerCanSwitchItemPlace: true\n    PlayerCanDropItem: true\n    PlayerCanPlaceItem: true\n    Active: true\n"
			+ "  wool:\n    Material: '35:14'\n    Amount: 3\n    DisplayName: Wool\n    Lore: red\n    Slot: 9\n"
			+ "    GiveOnJoin: true\n    PlayerCanSwitchItemPlace: true\n    PlayerCanDropItem: true\n    PlayerCanPlaceItem: true\n    Active: false\n"
			+ "  stone:\n    Material: '1:0'\n    Amount: 1\n    DisplayName: Rock\n    Lore: grey\n    Slot: 8\n"
			+ "    GiveOnJoin: false\n    PlayerCanSwitchItemPlace: true\n    PlayerCanDropItem: true\n    PlayerCanPlaceItem: true\n    Active: true\n";

	@Test
	public void joinClearsTheInventoryAndGivesActiveGiveOnJoinItemsInTheirSlots() throws Exception {
		Host h = new Host(Host.CONFIG + ITEMS);
		Player steve = h.server.join("Steve");
		// Anything held before rejoining, here a diamond in slot 20, is cleared.
		steve.getInventory().setItem(20, new ItemStack(Material.DIAMOND));
		h.server.quit(steve);
		h.server.join("Steve");
		ItemStack compass = steve.getInventory().getItem(0);
		assertEquals(Material.COMPASS, compass.getType());
		assertEquals("§r§bMenu", Host.name(compass));
		assertEquals(Arrays.asList("§rRight click", "to warp"), compass.getItemMeta().getLore());
		ItemStack flag = steve.getInventory().getItem(4);
		assertEquals(Material.BANNER, flag.getType());
		assertEquals(2, flag.getAmount());
		BannerMeta banner = (BannerMeta) flag.getItemMeta();
		assertEquals(DyeColor.LIGHT_BLUE, banner.getBaseColor());
		// Patterns keep their list order: bs becomes red STRIPE_BOTTOM, and cre becomes CREEPER in
		// the colour named light gray, SILVER.
		assertEquals(PatternType.STRIPE_BOTTOM, banner.getPattern(0).getPattern());
		assertEquals(DyeColor.RED, banner.getPattern(0).getColor());
		assertEquals(PatternType.CREEPER, banner.getPattern(1).getPattern());
		assertEquals(DyeColor.SILVER, banner.getPattern(1).getColor());
		assertNull(steve.getInventory().getItem(20));
		// Slot 8 stays empty because wool is inactive, and slot 7 because stone is not given on
		// join.
		assertNull(steve.getInventory().getItem(8));
		assertNull(steve.getInventory().getItem(7));
	}

	@Test
	public void aBannerWithoutPatternsGetsItsBaseColourOnJoinAndInTheEditMenu() throws Exception {
		// An empty pattern list must still leave the banner with its base colour.
		Host h = new Host(Host.CONFIG + ITEMS.replace("    BannerPatterns:\n    - bs:red\n    - cre:light gray\n", "    BannerPatterns: []\n"));
		Player steve = h.op("Steve");
		assertEquals(DyeColor.LIGHT_BLUE, ((BannerMeta) steve.getInventory().getItem(4).getItemMeta()).getBaseColor());
		steve.chat("/ep edit");
		assertEquals(DyeColor.LIGHT_BLUE, ((BannerMeta) steve.getOpenInventory().getItem(1).getItemMeta()).getBaseColor());
	}

	@Test
	public void dataValueOfAMaterialIsKept() throws Exception {
		// Activating wool shows that its data value 14 survives as durability, along with its
		// amount of 3.
		Host h = new Host(Host.CONFIG + ITEMS.replace("Active: false", "Active: true"));
		ItemStack wool = h.server.join("Steve").getInventory().getItem(8);
		assertEquals(Material.WOOL, wool.getType());
		assertEquals(14, wool.getDurability());
		assertEquals(3, wool.getAmount());
	}

	@Test
	public void reloadReadsAnEntryWrittenByHandAndTheConsoleOnlyGetsTheUsage() throws Exception {
		Host h = new Host();
		Player steve = h.op("Steve");
		// The file is rewritten under the running plugin, and only /ep reload makes the new
		// entries count.
		h.write(Host.CONFIG + ITEMS);
		steve.chat("/ep reload");
		h.server.quit(steve);
		h.server.join("Steve");
		assertEquals("§r§bMenu", Host.name(steve.getInventory().getItem(0)));
		// From the console, reload only prints the usage line.
		h.server.runCommand(h.server.getConsoleSender(), "ep reload");
		assertTrue(h.server.log.contains("[console] /ep <add item|edit|remove|reload|help>"));
	}

	@Test
	public void useSendsTheMessageRunsTheCommandTeleportsAndIsCancelledWhenItMayNotBePlaced() throws Exception {
		Host h = new Host(Host.CONFIG + ITEMS);
		Player steve = h.server.join("Steve");
		// With compass in hand, %PLAYER% and %WORLD% are filled into the message. The console runs
		// the command without its slash, and the player is moved to the saved coordinates.
		assertTrue(h.server.use(steve));
		assertEquals("§eHi Steve in world", steve.messages.get(0));
		assertTrue(h.server.log.contains("* CONSOLE dispatched command: give Steve diamond"));
		assertTrue(h.server.log.contains("* Steve teleported to world_nether 10 64 -5"));
		assertEquals("world_nether", steve.getWorld().getName());
		// Flag may be placed, so using it is not cancelled. An empty hand is not cancelled either.
		steve.getInventory().setItem(0, steve.getInventory().getItem(4));
		assertFalse(h.server.use(steve));
		steve.getInventory().setItem(0, null);
		assertFalse(h.server.use(steve));
		assertFalse(h.server.log.toString().contains("Could not pass event"));
	}

	@Test
	public void clickRunsTheActionsAndIsCancelledWhenTheItemMayNotMove() throws Exception {
		Host h = new Host(Host.CONFIG + ITEMS);
		Player steve = h.server.join("Steve");
		// Clicking compass still runs its actions, and the click is cancelled because compass may
		// not move.
		assertTrue(h.server.click(steve, false, 0));
		assertEquals("§eHi Steve in world", steve.messages.get(0));
		assertTrue(h.server.log.contains("* CONSOLE dispatched command: give Steve diamond"));
		assertTrue(h.server.log.contains("* Steve teleported to world_nether 10 64 -5"));
		// Flag may move, so its click goes through. The repeated click is covered only by the
		// final log check.
		assertFalse(h.server.click(steve, false, 4));
		h.server.click(steve, false, 4);
		// An item whose name and lore match no entry is ignored, and so is the empty slot 21.
		steve.getInventory().setItem(20, ItemStackCreator.createItemStack(Material.DIAMOND, 1, "§rOther", Arrays.asList("x")));
		assertFalse(h.server.click(steve, false, 20));
		assertTrue(h.server.click(steve, false, 0));
		assertFalse(h.server.click(steve, false, 21));
		assertFalse(h.server.log.toString().contains("Could not pass event"));
	}

	@Test
	public void dropAndPlaceAreCancelledOnlyWhenTheItemForbidsThem() throws Exception {
		Host h = new Host(Host.CONFIG + ITEMS);
		Player steve = h.server.join("Steve");
		// Compass forbids dropping and placing, so both are cancelled and it stays in hand.
		assertTrue(h.server.drop(steve));
		assertTrue(h.server.place(steve));
		assertEquals(Material.COMPASS, steve.getItemInHand().getType());
		steve.getInventory().setItem(0, steve.getInventory().getItem(4));
		// Flag allows both, and after the drop the hand is empty.
		assertFalse(h.server.place(steve));
		assertFalse(h.server.drop(steve));
		assertEquals(Material.AIR, steve.getItemInHand().getType());
		// Plain stone matches no entry, so placing it is not cancelled.
		h.server.hold(steve, "STONE", 1);
		assertFalse(h.server.place(steve));
		assertFalse(h.server.log.toString().contains("Could not pass event"));
	}
}
