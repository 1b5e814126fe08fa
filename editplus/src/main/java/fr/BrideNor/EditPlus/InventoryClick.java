/*
 * Turns clicks in the item editor menu into changes on the clicking player's PlayerData, and saves
 * the finished item into the plugin config. onClick works only when the open inventory's title
 * matches the AddItem message. It flips option toggles and redraws their buttons, switches the
 * player's own inventory into a coordinate editor or a server picker, and writes everything to the
 * "item" section when slot 52 is clicked. The command and message buttons close the menu and set a
 * "waiting for chat" flag. onChat then reads the next chat line, stores it on PlayerData and
 * reopens the menu. The teleport coordinates, the chosen world and the banner scratch values are
 * fields of this listener rather than of PlayerData, so they carry over from one click to the
 * next.
 */
package fr.BrideNor.EditPlus;

import fr.BrideNor.Cache.PlayerData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class InventoryClick implements Listener{
	
	/**
	 * Plugin instance, used for localized messages, the per-player data map, the config and
	 * restoring inventories through give.
	 */
	public EditPlus pl;
	/**
	 * Next player-inventory slot to fill while laying out the server signs. It is reset to 10
	 * before each listing.
	 */
	private int slotForGetServers;
	/**
	 * Scratch colour name for the banner layer being saved. It is overwritten for each pattern
	 * layer.
	 */
	private String color;
	/**
	 * Scratch short code for the banner pattern type being saved. It is paired with color for each
	 * layer.
	 */
	private String Pattern;
	/**
	 * Pattern entries in "code:color" form that are written to BannerPatterns. It is cleared at
	 * the start of each banner save.
	 */
	private List<String> Patterns = new ArrayList<String>();
	/**
	 * Lowercase name of the saved banner's base colour, for example "light blue" for LIGHT_BLUE.
	 */
	private String baseColor;
	/**
	 * Teleport X coordinate edited with the banner buttons. It starts at 0 and keeps its value
	 * after the location is committed, so the next edit starts from it.
	 */
	private int BX;
	private int BY;
	private int BZ;
	/**
	 * Folder name of the world chosen with the grass, netherrack or end stone button. It stays
	 * null until one of them is clicked, and the commit step then falls back to "world".
	 */
	private String world;
	
	/**
	 * Keeps the plugin reference. Every handler reads player data and messages through it.
	 */
	public InventoryClick(EditPlus pl) {
		this.pl = pl;
	}
	
	/**
	 * Handles every inventory click. The deprecated calls are the numeric item data values, type
	 * ids and durability used for glass panes, skulls and banners. Branches are checked one after
	 * another on the clicked item's material or slot, so one click can match more than one of them
	 * unless a branch returns.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		// PlayerData is looked up by the Player object in the plugin's map. An entry is expected
		// to exist for anyone who can open the menu.
		PlayerData dataP = this.pl.dataPlayers.get(p);
		// A click outside the window has no item and no clicked inventory.
		if(e.getCurrentItem() == null) return;
		// When the title is not the RemoveItem message, the menu logic below runs only for the
		// AddItem title, and any other title ends the handler. When that first test fails, the
		// whole block is skipped and only the player-inventory check at the end runs.
		if(e.getInventory().getName() != pl.getMessage("RemoveItem")) {
			if(!e.getInventory().getName().equalsIgnoreCase(pl.getMessage("AddItem"))) {
				return;
			}
			// Cancelling keeps the menu's buttons from being taken or moved by the click.
			e.setCancelled(true);
			// Only the pane named with the ActNow message is the active toggle. Other glass panes
			// fall through to later checks.
			if(e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
				if(Objects.equals(e.getCurrentItem().getItemMeta().getDisplayName(), pl.getMessage("ActNow"))) {
					// Flips the active flag and redraws slot 53 of the open view: damage value 14
					// when it is now inactive, 5 when it is now active.
					if(dataP.isActive()) { 
						dataP.setActive(false);
						ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
						ItemMeta ActiveNowM = ActiveNow.getItemMeta();
						ActiveNowM.setDisplayName(pl.getMessage("ActNow"));
						ActiveNow.setItemMeta(ActiveNowM);
						p.getOpenInventory().setItem(53, ActiveNow);
					}else {
						dataP.setActive(true);
						ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
						ItemMeta ActiveNowM = ActiveNow.getItemMeta();
						ActiveNowM.setDisplayName(pl.getMessage("ActNow"));
						ActiveNow.setItemMeta(ActiveNowM);
						p.getOpenInventory().setItem(53, ActiveNow);
					}
				}
			}
			// The beacon hands control to EditInventory.SetSlot, which works on the player
			// directly.
			if(e.getCurrentItem().getType() == Material.BEACON) {
				EditInventory.SetSlot(p);
			}
			// Give-on-join toggle: flips the flag, then rebuilds the minecart button in slot 29.
			// Its second lore line is read back from the new flag, StateE when enabled and StateD
			// when disabled.
			if(e.getCurrentItem().getType() == Material.MINECART) {
				if(dataP.isGiveOnJoin()) {
					dataP.setGiveOnJoin(false);
					ItemStack giveOnJoin = new ItemStack(Material.MINECART);
					ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
					giveOnJoinM.setDisplayName(pl.getMessage("GOJ"));
					List<String> lore7 = new ArrayList<String>();
					lore7.add(" ");
					if(dataP.isGiveOnJoin()) {
						lore7.add(pl.getMessage("StateE"));
					}else {
						lore7.add(pl.getMessage("StateD"));
					}
					giveOnJoinM.setLore(lore7);
					giveOnJoin.setItemMeta(giveOnJoinM);
					p.getOpenInventory().setItem(29, giveOnJoin);
				}else {
					dataP.setGiveOnJoin(true);
					ItemStack giveOnJoin = new ItemStack(Material.MINECART);
					ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
					giveOnJoinM.setDisplayName(pl.getMessage("GOJ"));
					List<String> lore7 = new ArrayList<String>();
					lore7.add(" ");
					if(dataP.isGiveOnJoin()) {
						lore7.add(pl.getMessage("StateE"));
					}else {
						lore7.add(pl.getMessage("StateD"));
					}
					giveOnJoinM.setLore(lore7);
					giveOnJoin.setItemMeta(giveOnJoinM);
					p.getOpenInventory().setItem(29, giveOnJoin);
				}
			}
			// Toggle for moving the item, following the same pattern as the minecart but redrawn
			// in slot 31.
			if(e.getCurrentItem().getType() == Material.LEAVES_2) {
				if(dataP.isPlayerCanSwitchItemPlace()) {
					dataP.setPlayerCanSwitchItemPlace(false);
					ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
					ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
					PlayerCanSwitchM.setDisplayName(pl.getMessage("PCSIP"));
					List<String> lore8 = new ArrayList<String>();
					lore8.add(" ");
					if(dataP.isPlayerCanSwitchItemPlace()) {
						lore8.add(pl.getMessage("StateE"));
					}else {
						lore8.add(pl.getMessage("StateD"));
					}
					PlayerCanSwitchM.setLore(lore8);
					PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
					p.getOpenInventory().setItem(31, PlayerCanSwitch);
				}else {
					dataP.setPlayerCanSwitchItemPlace(true);
					ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
					ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
					PlayerCanSwitchM.setDisplayName(pl.getMessage("PCSIP"));
					List<String> lore8 = new ArrayList<String>();
					lore8.add(" ");
					if(dataP.isPlayerCanSwitchItemPlace()) {
						lore8.add(pl.getMessage("StateE"));
					}else {
						lore8.add(pl.getMessage("StateD"));
					}
					PlayerCanSwitchM.setLore(lore8);
					PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
					p.getOpenInventory().setItem(31, PlayerCanSwitch);
				}
			}
			// Toggle for dropping the item, redrawn in slot 33 with the state line taken from the
			// flag after flipping.
			if(e.getCurrentItem().getType() == Material.QUARTZ_ORE) {
				if(dataP.isPlayerCanDropItem()) {
					dataP.setPlayerCanDropItem(false);
					ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
					ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
					PlayerCanDropM.setDisplayName(pl.getMessage("PCDI"));
					List<String> lore9 = new ArrayList<String>();
					lore9.add(" ");
					if(dataP.isPlayerCanDropItem()) {
						lore9.add(pl.getMessage("StateE"));
					}else {
						lore9.add(pl.getMessage("StateD"));
					}
					PlayerCanDropM.setLore(lore9);
					PlayerCanDrop.setItemMeta(PlayerCanDropM);
					p.getOpenInventory().setItem(33, PlayerCanDrop);
				}else {
					dataP.setPlayerCanDropItem(true);
					ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
					ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
					PlayerCanDropM.setDisplayName(pl.getMessage("PCDI"));
					List<String> lore9 = new ArrayList<String>();
					lore9.add(" ");
					if(dataP.isPlayerCanDropItem()) {
						lore9.add(pl.getMessage("StateE"));
					}else {
						lore9.add(pl.getMessage("StateE"));
					}
					PlayerCanDropM.setLore(lore9);
					PlayerCanDrop.setItemMeta(PlayerCanDropM);
					p.getOpenInventory().setItem(33, PlayerCanDrop);
				}
			}
			// Toggle for placing the item, redrawn in slot 35.
			if(e.getCurrentItem().getType() == Material.STONE) {
				if(dataP.isPlayerCanPlaceItem()) {
					dataP.setPlayerCanPlaceItem(false);
					ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
					ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
					PlayerCanPlaceM.setDisplayName(pl.getMessage("PCPI"));
					List<String> lore10 = new ArrayList<String>();
					lore10.add(" ");
					if(dataP.isPlayerCanPlaceItem()) {
						lore10.add(pl.getMessage("StateE"));
					}else {
						lore10.add(pl.getMessage("StateD"));
					}
					PlayerCanPlaceM.setLore(lore10);
					PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
					p.getOpenInventory().setItem(35, PlayerCanPlace);
				}else {
					dataP.setPlayerCanPlaceItem(true);
					ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
					ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
					PlayerCanPlaceM.setDisplayName(pl.getMessage("PCPI"));
					List<String> lore10 = new ArrayList<String>();
					lore10.add(" ");
					if(dataP.isPlayerCanPlaceItem()) {
						lore10.add(pl.getMessage("StateE"));
					}else {
						lore10.add(pl.getMessage("StateD"));
					}
					PlayerCanPlaceM.setLore(lore10);
					PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
					p.getOpenInventory().setItem(35, PlayerCanPlace);
				}
			}
			// The comparator always asks for a new command in chat. If a command was already set,
			// it is first cleared and slot 6 is redrawn without lore before the prompt.
			if(e.getCurrentItem().getType() == Material.REDSTONE_COMPARATOR) {
				if(dataP.isExecuteCommand()) {
					dataP.setExecuteCommand(false);
					dataP.setExecuteCommand(null);
					ItemStack exeCommand = new ItemStack(Material.REDSTONE_COMPARATOR);
					ItemMeta exeCommandM = exeCommand.getItemMeta();
					exeCommandM.setDisplayName(pl.getMessage("ExecuteCommand"));
					if(dataP.isExecuteCommand()) {
						List<String> lore4 = new ArrayList<String>();
						lore4.add(" ");
						lore4.add(pl.getMessage("Command") + dataP.getExecuteCommand());
						exeCommandM.setLore(lore4);
					}
					exeCommand.setItemMeta(exeCommandM);
					p.getOpenInventory().setItem(6, exeCommand);
				}
				// The menu is closed so the player can type. onChat sees isCommandEnter and stores
				// the next chat line as the command.
				p.sendMessage(pl.getMessage("EntCmd"));
				dataP.setCommandEnter(true);
				p.closeInventory();
			}
			// Paper asks for the message text in chat. sendMessage is switched on now, and the
			// text itself arrives through onChat.
			if(e.getCurrentItem().getType() == Material.PAPER) {
				p.sendMessage(pl.getMessage("EntMsg"));
				dataP.setMessageEnter(true);
				dataP.setSendMessage(true);
				p.closeInventory();
			}
			// Picks the first loaded world whose folder name contains "nether", for example
			// "world_nether". Returning ends the whole click, so no later branch runs. If none
			// matches, world stays as it was.
			if(e.getCurrentItem().getType() == Material.NETHERRACK) {
				for(int i = 0; i <= pl.getServer().getWorlds().size() - 1; i++) {
					if(pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("nether")){
						world = pl.getServer().getWorlds().get(i).getWorldFolder().getName();
						return;
					}
				}
			}
			// Same search for a folder name containing "the_end".
			if(e.getCurrentItem().getType() == Material.ENDER_STONE) {
				for(int i = 0; i <= pl.getServer().getWorlds().size() - 1; i++) {
					if(pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("the_end")) {
						world = pl.getServer().getWorlds().get(i).getWorldFolder().getName();
						return;
					}
				}
			}
			// Once a folder is found, the return also ends the click. If every world is nether or
			// end, world is left unchanged.
			if(e.getCurrentItem().getType() == Material.GRASS) {
				// The overworld is the first world that is neither the nether nor the end
				for(int i = 0; i <= pl.getServer().getWorlds().size() - 1; i++) {
					if(!pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("nether") && !pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("the_end")) {
						world = pl.getServer().getWorlds().get(i).getWorldFolder().getName();
						return;
					}
				}
			}
			// Banner buttons exist only while the player inventory is in coordinate-editor mode.
			// The clicked slot picks the axis and the step, and the matching readout is redrawn.
			if(e.getCurrentItem().getType() == Material.BANNER) {
				// X row: slots 9, 10 and 11 subtract 100, 10 and 1, and slots 15, 16 and 17 add 1,
				// 10 and 100. The readout is in slot 13. For example, BX 0, a click on slot 10 and
				// then on slot 17 gives -10 and then 90.
				if(e.getSlot() == 9) {
					BX = BX - 100;
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot() == 10) {
					BX = BX - 10;
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot() == 11) {
					BX = BX - 1;
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot() == 15) {
					BX = BX + 1;
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot() == 16) {
					BX = BX + 10;
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot() == 17) {
					BX = BX + 100;
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				// Y row: slots 18 to 20 subtract and 24 to 26 add, with the readout in slot 22.
				if(e.getSlot() == 18) {
					BY = BY - 100;
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot() == 19) {
					BY = BY - 10;
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot() == 20) {
					BY = BY - 1;
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot() == 24) {
					BY = BY + 1;
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot() == 25) {
					BY = BY + 10;
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot() == 26) {
					BY = BY + 100;
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				// Z row: slots 27 to 29 subtract and 33 to 35 add, with the readout in slot 31.
				if(e.getSlot() == 27) {
					BZ = BZ - 100;
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot() == 28) {
					BZ = BZ - 10;
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot() == 29) {
					BZ = BZ - 1;
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot() == 33) {
					BZ = BZ + 1;
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot() == 34) {
					BZ = BZ + 10;
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot() == 35) {
					BZ = BZ + 100;
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
			}
			// Slot 4 of the menu is a two-step switch. The first click turns the player inventory
			// into the coordinate editor. The second click commits the location and restores the
			// normal inventory.
			if(e.getSlot() == 4 && !e.getClickedInventory().getType().equals(InventoryType.PLAYER)) {
				if(dataP.isTpWorldEdit() == false) {
					// Turn the player's inventory into a coordinate editor
					p.getInventory().clear();
					dataP.setTpWorldEdit(true);
					dataP.setTPinWorld(true);
					// The three readouts show the current BX, BY and BZ, so values left from an
					// earlier edit appear again.
					ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6" + BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
					ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6" + BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
					ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6" + BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
					// World choices go in hotbar slots 3 to 5, and the barrier named with the
					// Disable2 message goes in slot 8 to cancel the edit.
					ItemStack w = new ItemStack(Material.GRASS);
					ItemMeta wM = w.getItemMeta();
					wM.setDisplayName("§eOverWorld");
					w.setItemMeta(wM);
					p.getInventory().setItem(3, w);
					ItemStack n = new ItemStack(Material.NETHERRACK);
					ItemMeta nM = n.getItemMeta();
					nM.setDisplayName("§eNether");
					n.setItemMeta(nM);
					p.getInventory().setItem(4, n);
					ItemStack end = new ItemStack(Material.ENDER_STONE);
					ItemMeta eM = end.getItemMeta();
					eM.setDisplayName("§eEnd");
					end.setItemMeta(eM);
					p.getInventory().setItem(5, end);
					ItemStack dis = new ItemStack(Material.BARRIER);
					ItemMeta disM = dis.getItemMeta();
					disM.setDisplayName(pl.getMessage("Disable2"));
					dis.setItemMeta(disM);
					p.getInventory().setItem(8, dis);
					// Each axis row has -100, -10 and -1 on the left and +1, +10 and +100 on the
					// right, around its readout in the middle column. Banners are yellow for steps
					// of 1, orange for 10 and red for 100, and their slot numbers match the checks
					// in the BANNER branch above.
					ItemStack xp = new ItemStack(Material.BANNER);
					BannerMeta xpM = (BannerMeta) xp.getItemMeta();
					xpM.setDisplayName("§e+1");
					xpM.setBaseColor(DyeColor.YELLOW);
					xp.setItemMeta(xpM);
					p.getInventory().setItem(15, xp);
					ItemStack xpp = new ItemStack(Material.BANNER);
					BannerMeta xppM = (BannerMeta) xpp.getItemMeta();
					xppM.setDisplayName("§6+10");
					xppM.setBaseColor(DyeColor.ORANGE);
					xpp.setItemMeta(xppM);
					p.getInventory().setItem(16, xpp);
					ItemStack xppp = new ItemStack(Material.BANNER);
					BannerMeta xpppM = (BannerMeta) xppp.getItemMeta();
					xpppM.setDisplayName("§c+100");
					xpppM.setBaseColor(DyeColor.RED);
					xppp.setItemMeta(xpppM);
					p.getInventory().setItem(17, xppp);
					ItemStack xm = new ItemStack(Material.BANNER);
					BannerMeta xmM = (BannerMeta) xm.getItemMeta();
					xmM.setDisplayName("§e-1");
					xmM.setBaseColor(DyeColor.YELLOW);
					xm.setItemMeta(xmM);
					p.getInventory().setItem(11, xm);
					ItemStack xmm = new ItemStack(Material.BANNER);
					BannerMeta xmmM = (BannerMeta) xmm.getItemMeta();
					xmmM.setDisplayName("§6-10");
					xmmM.setBaseColor(DyeColor.ORANGE);
					xmm.setItemMeta(xmmM);
					p.getInventory().setItem(10, xmm);
					ItemStack xmmm = new ItemStack(Material.BANNER);
					BannerMeta xmmmM = (BannerMeta) xmmm.getItemMeta();
					xmmmM.setDisplayName("§c-100");
					xmmmM.setBaseColor(DyeColor.RED);
					xmmm.setItemMeta(xmmmM);
					p.getInventory().setItem(9, xmmm);
					ItemStack yp = new ItemStack(Material.BANNER);
					BannerMeta ypM = (BannerMeta) yp.getItemMeta();
					ypM.setDisplayName("§e+1");
					ypM.setBaseColor(DyeColor.YELLOW);
					yp.setItemMeta(ypM);
					p.getInventory().setItem(24, yp);
					ItemStack ypp = new ItemStack(Material.BANNER);
					BannerMeta yppM = (BannerMeta) ypp.getItemMeta();
					yppM.setDisplayName("§6+10");
					yppM.setBaseColor(DyeColor.ORANGE);
					ypp.setItemMeta(yppM);
					p.getInventory().setItem(25, ypp);
					ItemStack yppp = new ItemStack(Material.BANNER);
					BannerMeta ypppM = (BannerMeta) yppp.getItemMeta();
					ypppM.setDisplayName("§c+100");
					ypppM.setBaseColor(DyeColor.RED);
					yppp.setItemMeta(ypppM);
					p.getInventory().setItem(26, yppp);
					ItemStack ym = new ItemStack(Material.BANNER);
					BannerMeta ymM = (BannerMeta) ym.getItemMeta();
					ymM.setDisplayName("§e-1");
					ymM.setBaseColor(DyeColor.YELLOW);
					ym.setItemMeta(ymM);
					p.getInventory().setItem(20, ym);
					ItemStack ymm = new ItemStack(Material.BANNER);
					BannerMeta ymmM = (BannerMeta) ymm.getItemMeta();
					ymmM.setDisplayName("§6-10");
					ymmM.setBaseColor(DyeColor.ORANGE);
					ymm.setItemMeta(ymmM);
					p.getInventory().setItem(19, ymm);
					ItemStack ymmm = new ItemStack(Material.BANNER);
					BannerMeta ymmmM = (BannerMeta) ymmm.getItemMeta();
					ymmmM.setDisplayName("§c-100");
					ymmmM.setBaseColor(DyeColor.RED);
					ymmm.setItemMeta(ymmmM);
					p.getInventory().setItem(18, ymmm);
					ItemStack zp = new ItemStack(Material.BANNER);
					BannerMeta zpM = (BannerMeta) zp.getItemMeta();
					zpM.setDisplayName("§e+1");
					zpM.setBaseColor(DyeColor.YELLOW);
					zp.setItemMeta(zpM);
					p.getInventory().setItem(33, zp);
					ItemStack zpp = new ItemStack(Material.BANNER);
					BannerMeta zppM = (BannerMeta) zpp.getItemMeta();
					zppM.setDisplayName("§6+10");
					zppM.setBaseColor(DyeColor.ORANGE);
					zpp.setItemMeta(zppM);
					p.getInventory().setItem(34, zpp);
					ItemStack zppp = new ItemStack(Material.BANNER);
					BannerMeta zpppM = (BannerMeta) zppp.getItemMeta();
					zpppM.setDisplayName("§c+100");
					zpppM.setBaseColor(DyeColor.RED);
					zppp.setItemMeta(zpppM);
					p.getInventory().setItem(35, zppp);
					ItemStack zm = new ItemStack(Material.BANNER);
					BannerMeta zmM = (BannerMeta) zm.getItemMeta();
					zmM.setDisplayName("§e-1");
					zmM.setBaseColor(DyeColor.YELLOW);
					zm.setItemMeta(zmM);
					p.getInventory().setItem(29, zm);
					ItemStack zmm = new ItemStack(Material.BANNER);
					BannerMeta zmmM = (BannerMeta) zmm.getItemMeta();
					zmmM.setDisplayName("§6-10");
					zmmM.setBaseColor(DyeColor.ORANGE);
					zmm.setItemMeta(zmmM);
					p.getInventory().setItem(28, zmm);
					ItemStack zmmm = new ItemStack(Material.BANNER);
					BannerMeta zmmmM = (BannerMeta) zmmm.getItemMeta();
					zmmmM.setDisplayName("§c-100");
					zmmmM.setBaseColor(DyeColor.RED);
					zmmm.setItemMeta(zmmmM);
					p.getInventory().setItem(27, zmmm);
				}else {
					// With no world chosen yet, the location uses a world named "world".
					if(world == null) world = "world";
					// The stored location takes the three integer coordinates as they are, in the
					// looked-up world.
					dataP.setTpInWorld(pl.getServer().getWorld(world), BX, BY, BZ);
					// The editor items are wiped before give refills the player's inventory.
					p.getInventory().clear();
					pl.give(p);
					// Rebuilds the world-teleport skull in slot 4 of the open view. Its lore lists
					// the world name and the block coordinates just stored.
					ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); 
					SkullMeta skM = (SkullMeta) WorldTP.getItemMeta();
					skM.setDisplayName(pl.getMessage("WorldTP"));
					skM.setOwner("ExamplePlayer");
					if(dataP.isTPinWorld()) {
						List<String> lore3 = new ArrayList<String>();
						lore3.add(" ");
						lore3.add(pl.getMessage("World") + dataP.getTpInWorld().getWorld().getName());
						lore3.add("§eX : §6" + dataP.getTpInWorld().getBlockX());
						lore3.add("§eY : §6" + dataP.getTpInWorld().getBlockY());
						lore3.add("§eZ : §6" + dataP.getTpInWorld().getBlockZ());
						skM.setLore(lore3);
					}
					WorldTP.setItemMeta(skM);
					p.getOpenInventory().setItem(4, WorldTP);
					// Clearing the edit flag makes the next click on slot 4 open the coordinate
					// editor again.
					dataP.setTpWorldEdit(false);
				}
			}
			// The ender pearl lists every server name in EditPlus.servers as signs in the player
			// inventory. The barrier goes in slot 9 and the signs start at slot 10. For example,
			// three servers fill slots 10, 11 and 12.
			if(e.getCurrentItem().getType() == Material.ENDER_PEARL) {
				// The BungeeCord flag is set as soon as the picker opens, before any server is
				// chosen.
				dataP.setBungeeCord(true);
				ItemStack b = new ItemStack(Material.BARRIER);
				ItemMeta bM = b.getItemMeta();
				bM.setDisplayName(pl.getMessage("Disable"));
				b.setItemMeta(bM);
				p.getInventory().setItem(9, b);
				slotForGetServers = 10;
				for(int i = 0; i <= EditPlus.servers.size() - 1; i++) {
					ItemStack is = new ItemStack(Material.SIGN);
					ItemMeta im = is.getItemMeta();
					im.setDisplayName(EditPlus.servers.get(i));
					is.setItemMeta(im);
					p.getInventory().setItem(slotForGetServers, is);
					slotForGetServers++;
				}
			}
			// Only signs whose display name exactly matches an entry in EditPlus.servers select a
			// server. Other signs are ignored.
			if(e.getCurrentItem().getType() == Material.SIGN) {
				if(EditPlus.servers.contains(e.getCurrentItem().getItemMeta().getDisplayName())){
					// Stores the server, leaves picker mode by restoring the inventory, and
					// redraws the ender pearl in slot 2 with lore listing every known server.
					dataP.setBungeeCordServer(e.getCurrentItem().getItemMeta().getDisplayName());
					p.getInventory().clear();
					pl.give(p);
					ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
					ItemMeta bungeeTPM = bungeeTP.getItemMeta();
					bungeeTPM.setDisplayName(pl.getMessage("BungeeTP"));
					if(dataP.getBungeeCordServer() != null) {
						List<String> lore2 = new ArrayList<String>();
						lore2.add(" ");
						lore2.add(pl.getMessage("Servers"));
						for(int i = 0; i <= EditPlus.servers.size() - 1;i++) {
							lore2.add("  §e- §6" + EditPlus.servers.get(i));
						}
						bungeeTPM.setLore(lore2);
					}
					bungeeTP.setItemMeta(bungeeTPM);
					p.getOpenInventory().setItem(2, bungeeTP);
				}
			}
			// The barrier named with the Disable message cancels the server teleport. Because the
			// flag is cleared first, the redrawn pearl in slot 2 gets no lore.
			if(e.getCurrentItem().getType() == Material.BARRIER && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(pl.getMessage("Disable"))) {
				dataP.setBungeeCordServer(null);
				dataP.setBungeeCord(false);
				p.getInventory().clear();
				pl.give(p);
				ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
				ItemMeta bungeeTPM = bungeeTP.getItemMeta();
				bungeeTPM.setDisplayName(pl.getMessage("BungeeTP"));
				if(dataP.isBungeeCord()) {
					List<String> lore2 = new ArrayList<String>();
					lore2.add(" ");
					lore2.add(pl.getMessage("Servers"));
					for(int i = 0; i <= EditPlus.servers.size() - 1;i++) {
						lore2.add("  §e- §6" + EditPlus.servers.get(i));
					}
					bungeeTPM.setLore(lore2);
				}
				bungeeTP.setItemMeta(bungeeTPM);
				p.getOpenInventory().setItem(2, bungeeTP);
			}
			// The barrier named with the Disable2 message cancels the world teleport and leaves
			// editor mode. With isTPinWorld now false, the redrawn skull has no lore.
			if(e.getCurrentItem().getType() == Material.BARRIER && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(pl.getMessage("Disable2"))) {
				dataP.setTPinWorld(false);
				dataP.setTpWorldEdit(false);
				p.getInventory().clear();
				pl.give(p);
				ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); 
				SkullMeta skM = (SkullMeta) WorldTP.getItemMeta();
				skM.setDisplayName(pl.getMessage("WorldTP"));
				skM.setOwner("ExamplePlayer");
				if(dataP.isTPinWorld()) {
					List<String> lore3 = new ArrayList<String>();
					lore3.add(" ");
					lore3.add(pl.getMessage("World") + dataP.getTpInWorld().getWorld().toString());
					lore3.add("§eX : §6" + dataP.getTpInWorld().getBlockX());
					lore3.add("§eY : §6" + dataP.getTpInWorld().getBlockY());
					lore3.add("§eZ : §6" + dataP.getTpInWorld().getBlockZ());
					skM.setLore(lore3);
				}
				WorldTP.setItemMeta(skM);
				p.getOpenInventory().setItem(4, WorldTP);
			}
			// The save writes the item and every option from PlayerData, and optional keys are
			// written only when their feature is set.
			if(e.getSlot() == 52) {
				// Save the edited item under a random key in the "item" section of the config
				ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
				// The key is "item" followed by a number from 0 to 999998, for example
				// "item48213".
				String item = "item" + new Random().nextInt(999999);
				section.createSection(item);
				// Material is stored as "typeId:durability" from the item shown in slot 49 of the
				// menu, for example "1:0" for id 1 with durability 0.
				section.set(item + ".Material", e.getInventory().getItem(49).getType().getId() + ":" + e.getInventory().getItem(49).getDurability());
				section.set(item + ".Amount", dataP.getItem().getAmount());
				// Colour codes are rewritten from § to &, and the "&r" that starts the stored
				// display name and lore is left out. For example, "&r&7Name: &rSword" becomes
				// "&7Name: &rSword".
				section.set(item + ".DisplayName", dataP.getDisplayName().replace("§", "&").replaceFirst("&r", ""));
				section.set(item + ".Lore", dataP.getLore().replace("§", "&").replaceFirst("&r", ""));
				// Slots are stored one higher than the index recorded from the player inventory,
				// so a chosen slot 0 is saved as 1.
				section.set(item + ".Slot", dataP.getSlot() + 1);
				if(dataP.getItem().getType() == Material.BANNER) {
					BannerMeta bm = (BannerMeta) dataP.getItem().getItemMeta();
					// A held banner keeps its colour as its data value unless its meta names one.
					if(bm.getBaseColor() == null) bm.setBaseColor(DyeColor.getByDyeData((byte) dataP.getItem().getDurability()));
					// Each DyeColor is mapped to a lowercase English name. SILVER is written as
					// "light gray".
					if(bm.getBaseColor() == DyeColor.WHITE) baseColor = "white"; 
					if(bm.getBaseColor() == DyeColor.ORANGE) baseColor = "orange"; 
					if(bm.getBaseColor() == DyeColor.MAGENTA) baseColor = "magenta"; 
					if(bm.getBaseColor() == DyeColor.LIGHT_BLUE) baseColor = "light blue"; 
					if(bm.getBaseColor() == DyeColor.YELLOW) baseColor = "yellow"; 
					if(bm.getBaseColor() == DyeColor.LIME) baseColor = "lime"; 
					if(bm.getBaseColor() == DyeColor.PINK) baseColor = "pink"; 
					if(bm.getBaseColor() == DyeColor.GRAY) baseColor = "gray"; 
					if(bm.getBaseColor() == DyeColor.SILVER) baseColor = "light gray"; 
					if(bm.getBaseColor() == DyeColor.CYAN) baseColor = "cyan";
					if(bm.getBaseColor() == DyeColor.PURPLE) baseColor = "purple"; 
					if(bm.getBaseColor() == DyeColor.BLUE) baseColor = "blue"; 
					if(bm.getBaseColor() == DyeColor.BROWN) baseColor = "brown"; 
					if(bm.getBaseColor() == DyeColor.GREEN) baseColor = "green"; 
					if(bm.getBaseColor() == DyeColor.RED) baseColor = "red"; 
					if(bm.getBaseColor() == DyeColor.BLACK) baseColor = "black"; 
					section.set(item + ".BannerBaseColor", baseColor);
					// Each layer becomes "code:color". For example, a red STRIPE_BOTTOM layer
					// becomes "bs:red". Entries are added in layer order, so the saved list keeps
					// the banner's stacking order.
					Patterns.clear();
					for(int i = 0; i <= bm.getPatterns().size()-1; i++) {
						if(bm.getPattern(i).getColor() == DyeColor.WHITE) color = "white"; 
						if(bm.getPattern(i).getColor() == DyeColor.ORANGE) color = "orange"; 
						if(bm.getPattern(i).getColor() == DyeColor.MAGENTA) color = "magenta"; 
						if(bm.getPattern(i).getColor() == DyeColor.LIGHT_BLUE) color = "light blue"; 
						if(bm.getPattern(i).getColor() == DyeColor.YELLOW) color = "yellow"; 
						if(bm.getPattern(i).getColor() == DyeColor.LIME) color = "lime"; 
						if(bm.getPattern(i).getColor() == DyeColor.PINK) color = "pink"; 
						if(bm.getPattern(i).getColor() == DyeColor.GRAY) color = "gray"; 
						if(bm.getPattern(i).getColor() == DyeColor.SILVER) color = "light gray"; 
						if(bm.getPattern(i).getColor() == DyeColor.CYAN) color = "cyan";
						if(bm.getPattern(i).getColor() == DyeColor.PURPLE) color = "purple"; 
						if(bm.getPattern(i).getColor() == DyeColor.BLUE) color = "blue"; 
						if(bm.getPattern(i).getColor() == DyeColor.BROWN) color = "brown"; 
						if(bm.getPattern(i).getColor() == DyeColor.GREEN) color = "green"; 
						if(bm.getPattern(i).getColor() == DyeColor.RED) color = "red"; 
						if(bm.getPattern(i).getColor() == DyeColor.BLACK) color = "black"; 
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.BASE)) Pattern = "b";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.SQUARE_BOTTOM_LEFT)) Pattern = "bl";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.SQUARE_BOTTOM_RIGHT)) Pattern = "br";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.SQUARE_TOP_LEFT)) Pattern = "tl";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.SQUARE_TOP_RIGHT)) Pattern = "tr";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_BOTTOM)) Pattern = "bs";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_TOP)) Pattern = "ts";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_LEFT)) Pattern = "ls";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_RIGHT)) Pattern = "rs";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_CENTER)) Pattern = "cs";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_MIDDLE)) Pattern = "ms";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_DOWNRIGHT)) Pattern = "drs";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_DOWNLEFT)) Pattern = "dls";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRIPE_SMALL)) Pattern = "ss";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.CROSS)) Pattern = "cr";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.STRAIGHT_CROSS)) Pattern = "sc";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.TRIANGLE_BOTTOM)) Pattern = "bt";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.TRIANGLE_TOP)) Pattern = "tt";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.TRIANGLES_BOTTOM)) Pattern = "bts";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.TRIANGLES_TOP)) Pattern = "tts";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.DIAGONAL_LEFT)) Pattern = "ld";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.DIAGONAL_RIGHT)) Pattern = "rd";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.DIAGONAL_LEFT_MIRROR)) Pattern = "lud";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.DIAGONAL_RIGHT_MIRROR)) Pattern = "rud";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.CIRCLE_MIDDLE)) Pattern = "mc";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.RHOMBUS_MIDDLE)) Pattern = "mr";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.HALF_VERTICAL)) Pattern = "vh";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.HALF_HORIZONTAL)) Pattern = "hh";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.HALF_VERTICAL_MIRROR)) Pattern = "vhr";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.HALF_HORIZONTAL_MIRROR)) Pattern = "hhb";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.BORDER)) Pattern = "bo";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.CURLY_BORDER)) Pattern = "cbo";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.CREEPER)) Pattern = "cre";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.GRADIENT)) Pattern = "gra";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.GRADIENT_UP)) Pattern = "gru";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.BRICKS)) Pattern = "bri";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.SKULL)) Pattern = "sku";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.FLOWER)) Pattern = "flo";
						if(bm.getPatterns().get(i).getPattern().equals(PatternType.MOJANG)) Pattern = "moj";
						Patterns.add(Pattern + ":" + color);
					}
					section.set(item + ".BannerPatterns", Patterns);
				}
				// Entries that are off or empty are left out, so reading code has to treat a
				// missing key as "not set".
				if(dataP.getBungeeCordServer() != null) section.set(item + ".BungeeCordServerTp", dataP.getBungeeCordServer());
				// Stored message text turns § back into &, the reverse of the conversion in
				// onChat.
				if(dataP.isSendMessage()) section.set(item + ".SendMessage", dataP.getSendMessage().replace("§", "&"));
				if(dataP.isExecuteCommand()) section.set(item + ".ExecuteCommand", dataP.getExecuteCommand());
				if(dataP.isTPinWorld())  
					section.set(item + ".TpInWorldLocation", dataP.getTpInWorld().getWorld().getName() + ":" + dataP.getTpInWorld().getBlockX() + ":" + dataP.getTpInWorld().getBlockY() + ":" + dataP.getTpInWorld().getBlockZ());
				// The four behaviour flags and Active are always written, whether true or false.
				section.set(item + ".GiveOnJoin", dataP.isGiveOnJoin());
				section.set(item + ".PlayerCanSwitchItemPlace", dataP.isPlayerCanSwitchItemPlace());
				section.set(item + ".PlayerCanDropItem", dataP.isPlayerCanDropItem());
				section.set(item + ".PlayerCanPlaceItem", dataP.isPlayerCanPlaceItem());
				section.set(item + ".Active", dataP.isActive());
				// Saving first and then reloading keeps the in-memory config the same as the file
				// that was just written.
				pl.saveConfig();
				pl.reloadConfig();
			}
		}
		// Reached after the AddItem handling, and also when the title test at the top skips that
		// block. Clicks in the player's own inventory are checked here.
		if(e.getClickedInventory().getType().equals(InventoryType.PLAYER)) {
			// A glass pane named with a single space marks a free slot. Clicking it records that
			// slot index for the item and restores the player's normal inventory.
			if(e.getCurrentItem().getType().equals(Material.STAINED_GLASS_PANE) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")) {
				dataP.setSlot(e.getSlot());
				p.getInventory().clear();
				pl.give(p);
			}
		}	
	}

	/**
	 * This is the chat listener that receives the command or message asked for by the menu
	 * buttons. Chat comes off the main thread, so the menu is reopened by the scheduler on it.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		PlayerData dataP = this.pl.dataPlayers.get(p);
		// Cancelling keeps the typed command out of public chat.
		if(dataP.isCommandEnter()) {
			e.setCancelled(true);
			dataP.setExecuteCommand(true);
			// The command is always stored with one leading slash. For example, "spawn" becomes
			// "/spawn", and "/spawn" is kept as it is.
			if(e.getMessage().startsWith("/")) {
				dataP.setExecuteCommand(e.getMessage());
				dataP.setCommandEnter(false);
				EditInventory.AddItem(p, dataP.getItem(), dataP);
			}else {
				dataP.setExecuteCommand("/" + e.getMessage());
				dataP.setCommandEnter(false);
				// The menu is reopened through the scheduler because inventories have to be opened
				// on the main thread.
				Bukkit.getScheduler().runTask(pl, () -> p.openInventory(EditInventory.AddItem(p, dataP.getItem(), dataP)));
			}
		}
		// The typed message turns & into §, so "&aHi" is stored as "§aHi". The flag is cleared so
		// later chat goes through normally.
		if(dataP.isMessageEnter()) {
			e.setCancelled(true);
			dataP.setSendMessage(true);
			dataP.setSendMessage(e.getMessage().replace("&", "§"));
			dataP.setMessageEnter(false);
			Bukkit.getScheduler().runTask(pl, () -> p.openInventory(EditInventory.AddItem(p, dataP.getItem(), dataP)));
		}
	}
}
