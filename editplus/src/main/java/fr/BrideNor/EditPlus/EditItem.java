/*
 * Builds a 54-slot editor window for one configured item and applies the player's clicks and chat
 * answers to that item's settings. Edit reads the item's keys under the "item" config section into
 * the player's PlayerData and lays out the buttons. Reopen lays out the same buttons from
 * PlayerData alone, so changes not yet saved survive the window being closed. onClick toggles
 * flags, uses the player's own inventory as a picker for coordinates and servers, records a slot
 * from a pane clicked there, and on the save button writes PlayerData back to the config, saves
 * and reloads. onChat finishes the command and message prompts that onClick opens by closing the
 * window, and labels come from getMessage in English or French.
 */
package fr.BrideNor.EditPlus;

import fr.BrideNor.Cache.PlayerData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Listener behind the item editor menu. The plugin, section and item id are static, so
 * they are shared by every player and every open editor; the save button sets the last two again
 * from the player who saves. BX, BY, BZ, world and slotForGetServers are fields of this one
 * listener, so they are shared too.
 */
public class EditItem implements Listener{

	/**
	 * Set by the constructor and read by the static methods Edit, Reopen and getMessage, so a
	 * listener must be built before any of them is called.
	 */
	public static EditPlus pl;
	/**
	 * Coordinates being built in the world teleport editor. They start at 0, and each banner click
	 * moves one of them by 1, 10 or 100. Nothing here resets them, so a later editing session
	 * starts from the values the last one left.
	 */
	private int BX;
	private int BY;
	private int BZ;
	/**
	 * Folder name of the world picked with the overworld, nether or end button. It is null until
	 * one is picked, and the confirm step of the coordinate editor then falls back to "world".
	 */
	private String world;
	/**
	 * Next player-inventory slot for a server sign. It restarts at 10 on each ender pearl click,
	 * so three servers take slots 10, 11 and 12.
	 */
	private int slotForGetServers;
    /**
     * Set by Edit and Reopen, and by the save button from the current config and the item id the
     * saving player opened, which Edit keeps in their PlayerData.
     */
    private static ConfigurationSection part;
    private static String id;
	
	/**
	 * Stores the plugin in the static field, so the most recently built listener decides which
	 * plugin every static method uses.
	 */
	public EditItem(EditPlus editPlus){
		pl = editPlus;
	}
	
	/**
	 * Loads the item's settings from config into dataP, replacing whatever that player held
	 * before, then builds the editor. The item must have a display name, and the DisplayName and
	 * Lore keys must exist, since replace is called on each of them. The idItem kept in dataP is
	 * the key that the save button later writes to.
	 */
	public static Inventory Edit(Player p, ItemStack i, PlayerData dataP,String idItem){
		final ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
		part = section;
		id = idItem;
		dataP.idItem = idItem;
		// The title is the localized Edit prefix plus the display name, with each listed color
		// code turned into a reset code. For example, "§eSword" gives "Edit Item > §rSword" in
		// English. onClick recognizes the window only by that prefix appearing in its title.
		Inventory inv = Bukkit.createInventory(p, 54, getMessage("Edit")+i.getItemMeta().getDisplayName().replace("§e","§r").replace("§4","§r").replace("§c","§r").replace("§6","§r").replace("§2","§r").replace("§a", "§r").replace("§b","§r").replace("§3","§r").replace("§1","§r").replace("§9","§r").replace("§d","§r").replace("§5","§r").replace("§7","§r").replace("§8","§r").replace("§0","§r"));
		// ItemStack's copy constructor gives a separate stack, so changes kept in dataP do not
		// touch the stack the caller passed in.
		final ItemStack item = new ItemStack(i);
		dataP.setItem(item);
		// The config uses & for color codes and PlayerData keeps §. The save button turns § back
		// into & before comparing and writing.
		dataP.setDisplayName(section.getString(idItem+".DisplayName").replace("&", "§"));
		dataP.setLore(section.getString(idItem+".Lore").replace("&", "§"));
		
		dataP.setTpWorldEdit(false);
		// The value has the form world:x:y:z. For example, "world:100:64:-20" gives the world
		// named world at 100, 64, -20. Each number goes through Integer.valueOf, so a fractional
		// part such as 64.5 throws NumberFormatException. getWorld returns null when no loaded
		// world has that name.
		if(section.contains(idItem+".TpInWorldLocation")){
			dataP.setTPinWorld(true);
			World world = pl.getServer().getWorld(section.getString(idItem+".TpInWorldLocation").split(":")[0]);
			double X = Integer.valueOf(section.getString(idItem+".TpInWorldLocation").split(":")[1]);
			double Y = Integer.valueOf(section.getString(idItem+".TpInWorldLocation").split(":")[2]);
			double Z = Integer.valueOf(section.getString(idItem+".TpInWorldLocation").split(":")[3]);
			dataP.setTpInWorld(world, X, Y, Z);
		}else{
			dataP.setTPinWorld(false);
		}
		
		// Each optional action below gets a flag and a value when its key is present. When the key
		// is absent the flag is cleared, and the stored value is left as it was, but for the
		// BungeeCord server, which Save writes whenever it is set.
		if(section.contains(idItem+".BungeeCordServerTp")){
			dataP.setBungeeCord(true);
			dataP.setBungeeCordServer(section.getString(idItem+".BungeeCordServerTp"));
		}else{
			dataP.setBungeeCord(false);
			dataP.setBungeeCordServer(null);
		}
		
		if(section.contains(idItem+".ExecuteCommand")){
			dataP.setExecuteCommand(true);
			dataP.setExecuteCommand(section.getString(idItem+".ExecuteCommand"));
		}else{
			dataP.setExecuteCommand(false);
		}
		
		if(section.contains(idItem+".SendMessage")){
			dataP.setSendMessage(true);
			dataP.setSendMessage(section.getString(idItem+".SendMessage"));
		}else{
			dataP.setSendMessage(false);
		}
		
		// Missing boolean keys read as false. Slot is 1-based in config and 0-based here, as Save
		// writes getSlot()+1.
		dataP.setGiveOnJoin(section.getBoolean(idItem+".GiveOnJoin"));
		// A missing Slot key reads as 0, so the stored slot becomes -1.
		dataP.setSlot(section.getInt(idItem+".Slot")-1);
		dataP.setPlayerCanSwitchItemPlace(section.getBoolean(idItem+".PlayerCanSwitchItemPlace"));
		dataP.setPlayerCanDropItem(section.getBoolean(idItem+".PlayerCanDropItem"));
		dataP.setPlayerCanPlaceItem(section.getBoolean(idItem+".PlayerCanPlaceItem"));
		dataP.setActive(section.getBoolean(idItem+".Active"));
		
		

		// Slot 49 shows the edited item, and the save button reads its type and durability back
		// from this slot.
		inv.setItem(49, item);
		
		// Slot 0 only shows the plugin-wide BungeeCord setting. No click handler in onClick tests
		// for its material.
		ItemStack bungee = new ItemStack(Material.DOUBLE_PLANT);
		ItemMeta bungeeM = bungee.getItemMeta();
		bungeeM.setDisplayName(getMessage("BungeeServer"));
		List<String> lore1 = new ArrayList<String>();
		lore1.add(" ");
		if(EditPlus.Bungeecord){
			lore1.add(getMessage("StateE"));
		}else{
			lore1.add(getMessage("StateD"));
		}
		bungeeM.setLore(lore1);
		bungee.setItemMeta(bungeeM);
		inv.setItem(0, bungee);
		
		ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
		ItemMeta bungeeTPM = bungeeTP.getItemMeta();
		bungeeTPM.setDisplayName(getMessage("BungeeTP"));
		// The server list is shown only when the item has BungeeCord teleport on. It lists every
		// server in EditPlus.servers, not only the chosen one, and an empty list leaves just the
		// heading.
		if(dataP.isBungeeCord()){
			List<String> lore2 = new ArrayList<String>();
			lore2.add(" ");
			lore2.add(getMessage("Servers"));
			for(int ii = 0; ii <= EditPlus.servers.size()-1; ii++){
				lore2.add("  §e- §6"+EditPlus.servers.get(ii));
			}
			bungeeTPM.setLore(lore2);
		}
		bungeeTP.setItemMeta(bungeeTPM);
		inv.setItem(2, bungeeTP);
		
		// A player head, damage 3, takes its skin from the owner name. onClick finds this button
		// by its slot, 4, rather than by its material.
		ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM,1,(short)3);
		SkullMeta skM = (SkullMeta)WorldTP.getItemMeta();
		skM.setDisplayName(getMessage("WorldTP"));
		skM.setOwner("GlobeHeadUser");
		if(dataP.isTPinWorld()){
			List<String> lore3 = new ArrayList<String>();
			lore3.add(" ");
			lore3.add(getMessage("World")+dataP.getTpInWorld().getWorld().getName());
			lore3.add("§eX : §6"+dataP.getTpInWorld().getBlockX());
			lore3.add("§eY : §6"+dataP.getTpInWorld().getBlockY());
			lore3.add("§eZ : §6"+dataP.getTpInWorld().getBlockZ());
			skM.setLore(lore3);
		}
		WorldTP.setItemMeta(skM);
		inv.setItem(4, WorldTP);
		
		// Slot 6 starts the command prompt. The lore shows the current command only while the flag
		// is on.
		ItemStack exeCommand = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta exeCommandM = exeCommand.getItemMeta();
		exeCommandM.setDisplayName(getMessage("ExecuteCommand"));
		if(dataP.isExecuteCommand()){
			List<String> lore4 = new ArrayList<String>();
			lore4.add(" ");
			lore4.add(getMessage("Command")+dataP.getExecuteCommand());
			exeCommandM.setLore(lore4);
		}
		exeCommand.setItemMeta(exeCommandM);
		inv.setItem(6, exeCommand);
		
		ItemStack sendMessage = new ItemStack(Material.PAPER);
		ItemMeta sendMessageM = sendMessage.getItemMeta();
		sendMessageM.setDisplayName(getMessage("SendM"));
		if(dataP.isSendMessage()){
			List<String> lore5 = new ArrayList<String>();
			lore5.add(" ");
			// The stored message already uses §, and the replace also turns any & left in the text
			// into a color code for display.
			lore5.add("§eMessage : §r"+dataP.getSendMessage().replace("&", "§"));
			sendMessageM.setLore(lore5);
		}
		sendMessage.setItemMeta(sendMessageM);
		inv.setItem(8, sendMessage);
		
		// Slot 27 hands the slot choice to EditInventory.SetSlot. The choice comes back through
		// the blank-named pane handler at the end of onClick.
		ItemStack slot = new ItemStack(Material.BEACON);
		ItemMeta slotM = slot.getItemMeta();
		slotM.setDisplayName("§eSlot");
		slot.setItemMeta(slotM);
		inv.setItem(27, slot);
		
		// Slots 29, 31, 33 and 35 hold on/off toggles whose lore shows the state loaded above.
		// onClick matches each by material (minecart, leaves, quartz ore, stone), so no other
		// button in the window may use these materials.
		ItemStack giveOnJoin = new ItemStack(Material.MINECART);
		ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
		giveOnJoinM.setDisplayName(getMessage("GOJ"));
		List<String> lore7 = new ArrayList<String>();
		lore7.add(" ");
		if(dataP.isGiveOnJoin()){
			lore7.add(getMessage("StateE"));
		}else{
			lore7.add(getMessage("StateD"));
		}
		giveOnJoinM.setLore(lore7);
		giveOnJoin.setItemMeta(giveOnJoinM);
		inv.setItem(29, giveOnJoin);
		
		ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
		ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
		PlayerCanSwitchM.setDisplayName(getMessage("PCSIP"));
		List<String> lore8 = new ArrayList<String>();
		lore8.add(" ");
		if(dataP.isPlayerCanSwitchItemPlace()){
			lore8.add(getMessage("StateE"));
		}else{
			lore8.add(getMessage("StateD"));
		}
		PlayerCanSwitchM.setLore(lore8);
		PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
		inv.setItem(31, PlayerCanSwitch);
		
		ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
		ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
		PlayerCanDropM.setDisplayName(getMessage("PCDI"));
		List<String> lore9 = new ArrayList<String>();
		lore9.add(" ");
		if(dataP.isPlayerCanDropItem()){
			lore9.add(getMessage("StateE"));
		}else{
			lore9.add(getMessage("StateD"));
		}
		PlayerCanDropM.setLore(lore9);
		PlayerCanDrop.setItemMeta(PlayerCanDropM);
		inv.setItem(33, PlayerCanDrop);
		
		ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
		ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
		PlayerCanPlaceM.setDisplayName(getMessage("PCPI"));
		List<String> lore10 = new ArrayList<String>();
		lore10.add(" ");
		if(dataP.isPlayerCanPlaceItem()){
			lore10.add(getMessage("StateE"));
		}else{
			lore10.add(getMessage("StateD"));
		}
		PlayerCanPlaceM.setLore(lore10);
		PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
		inv.setItem(35, PlayerCanPlace);
		
		// A damage 5 pane in slot 53. onClick swaps it for damage 14 when Active is turned off and
		// back to 5 when it is turned on.
		ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)5);
		ItemMeta ActiveNowM = ActiveNow.getItemMeta();
		ActiveNowM.setDisplayName(getMessage("ActNow"));
		ActiveNow.setItemMeta(ActiveNowM);
		inv.setItem(53,ActiveNow);
		
		// Any click on slot 52 runs the save step in onClick.
		ItemStack Save = new ItemStack(Material.SKULL_ITEM,1,(short)3);
		SkullMeta SaveM = (SkullMeta)Save.getItemMeta();
		SaveM.setDisplayName(getMessage("Save"));
		SaveM.setOwner("SaveHeadUser");
		Save.setItemMeta(SaveM);
		inv.setItem(52,Save);
		return inv;
		}
	
	
	
	/**
	 * Builds the same window as Edit but reads nothing from config, so it shows the values held in
	 * dataP, including edits not yet saved. It still sets the shared part and id, and unlike Edit
	 * it does not set dataP.idItem.
	 */
	public static Inventory Reopen(Player p, ItemStack i, PlayerData dataP,String idItem){
		
			final ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
			part = section;
			id = idItem;
			Inventory inv = Bukkit.createInventory(p, 54, getMessage("Edit")+i.getItemMeta().getDisplayName().replace("§e","§r").replace("§4","§r").replace("§c","§r").replace("§6","§r").replace("§2","§r").replace("§a", "§r").replace("§b","§r").replace("§3","§r").replace("§1","§r").replace("§9","§r").replace("§d","§r").replace("§5","§r").replace("§7","§r").replace("§8","§r").replace("§0","§r"));
			final ItemStack item = new ItemStack(i);
	
			inv.setItem(49, item);
			
			ItemStack bungee = new ItemStack(Material.DOUBLE_PLANT);
			ItemMeta bungeeM = bungee.getItemMeta();
			bungeeM.setDisplayName(getMessage("BungeeServer"));
			List<String> lore1 = new ArrayList<String>();
			lore1.add(" ");
			if(EditPlus.Bungeecord){
				lore1.add(getMessage("StateE"));
			}else{
				lore1.add(getMessage("StateD"));
			}
			bungeeM.setLore(lore1);
			bungee.setItemMeta(bungeeM);
			inv.setItem(0, bungee);
			
			ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
			ItemMeta bungeeTPM = bungeeTP.getItemMeta();
			bungeeTPM.setDisplayName(getMessage("BungeeTP"));
			// Because the lore depends on dataP here, a server chosen after Edit makes the list
			// appear.
			if(dataP.isBungeeCord()){
				List<String> lore2 = new ArrayList<String>();
				lore2.add(" ");
				lore2.add(getMessage("Servers"));
				for(int ii = 0; ii <= EditPlus.servers.size()-1; ii++){
					lore2.add("  §e- §6"+EditPlus.servers.get(ii));
				}
				bungeeTPM.setLore(lore2);
			}
			bungeeTP.setItemMeta(bungeeTPM);
			inv.setItem(2, bungeeTP);
			
			ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM,1,(short)3);
			SkullMeta skM = (SkullMeta)WorldTP.getItemMeta();
			skM.setDisplayName(getMessage("WorldTP"));
			skM.setOwner("GlobeHeadUser");
			// The lore reads the location from dataP, so a location confirmed in the coordinate
			// editor shows even before it is saved.
			if(dataP.isTPinWorld()){
				List<String> lore3 = new ArrayList<String>();
				lore3.add(" ");
				lore3.add(getMessage("World")+dataP.getTpInWorld().getWorld().getName());
				lore3.add("§eX : §6"+dataP.getTpInWorld().getBlockX());
				lore3.add("§eY : §6"+dataP.getTpInWorld().getBlockY());
				lore3.add("§eZ : §6"+dataP.getTpInWorld().getBlockZ());
				skM.setLore(lore3);
			}
			WorldTP.setItemMeta(skM);
			inv.setItem(4, WorldTP);
			
			ItemStack exeCommand = new ItemStack(Material.REDSTONE_COMPARATOR);
			ItemMeta exeCommandM = exeCommand.getItemMeta();
			exeCommandM.setDisplayName(getMessage("ExecuteCommand"));
			if(dataP.isExecuteCommand()){
				List<String> lore4 = new ArrayList<String>();
				lore4.add(" ");
				lore4.add(getMessage("Command")+dataP.getExecuteCommand());
				exeCommandM.setLore(lore4);
			}
			exeCommand.setItemMeta(exeCommandM);
			inv.setItem(6, exeCommand);
			
			ItemStack sendMessage = new ItemStack(Material.PAPER);
			ItemMeta sendMessageM = sendMessage.getItemMeta();
			sendMessageM.setDisplayName(getMessage("SendM"));
			if(dataP.isSendMessage()){
				List<String> lore5 = new ArrayList<String>();
				lore5.add(" ");
				lore5.add("§eMessage : §r"+dataP.getSendMessage().replace("&", "§"));
				sendMessageM.setLore(lore5);
			}
			sendMessage.setItemMeta(sendMessageM);
			inv.setItem(8, sendMessage);
			
			ItemStack slot = new ItemStack(Material.BEACON);
			ItemMeta slotM = slot.getItemMeta();
			slotM.setDisplayName("§eSlot");
			slot.setItemMeta(slotM);
			inv.setItem(27, slot);
			
			ItemStack giveOnJoin = new ItemStack(Material.MINECART);
			ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
			giveOnJoinM.setDisplayName(getMessage("GOJ"));
			List<String> lore7 = new ArrayList<String>();
			lore7.add(" ");
			if(dataP.isGiveOnJoin()){
				lore7.add(getMessage("StateE"));
			}else{
				lore7.add(getMessage("StateD"));
			}
			giveOnJoinM.setLore(lore7);
			giveOnJoin.setItemMeta(giveOnJoinM);
			inv.setItem(29, giveOnJoin);
			
			ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
			ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
			PlayerCanSwitchM.setDisplayName(getMessage("PCSIP"));
			List<String> lore8 = new ArrayList<String>();
			lore8.add(" ");
			if(dataP.isPlayerCanSwitchItemPlace()){
				lore8.add(getMessage("StateE"));
			}else{
				lore8.add(getMessage("StateD"));
			}
			PlayerCanSwitchM.setLore(lore8);
			PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
			inv.setItem(31, PlayerCanSwitch);
			
			ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
			ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
			PlayerCanDropM.setDisplayName(getMessage("PCDI"));
			List<String> lore9 = new ArrayList<String>();
			lore9.add(" ");
			if(dataP.isPlayerCanDropItem()){
				lore9.add(getMessage("StateE"));
			}else{
				lore9.add(getMessage("StateD"));
			}
			PlayerCanDropM.setLore(lore9);
			PlayerCanDrop.setItemMeta(PlayerCanDropM);
			inv.setItem(33, PlayerCanDrop);
			
			ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
			ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
			PlayerCanPlaceM.setDisplayName(getMessage("PCPI"));
			List<String> lore10 = new ArrayList<String>();
			lore10.add(" ");
			if(dataP.isPlayerCanPlaceItem()){
				lore10.add(getMessage("StateE"));
			}else{
				lore10.add(getMessage("StateD"));
			}
			PlayerCanPlaceM.setLore(lore10);
			PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
			inv.setItem(35, PlayerCanPlace);
			
			ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)5);
			ItemMeta ActiveNowM = ActiveNow.getItemMeta();
			ActiveNowM.setDisplayName(getMessage("ActNow"));
			ActiveNow.setItemMeta(ActiveNowM);
			inv.setItem(53, ActiveNow);
			
			ItemStack Save = new ItemStack(Material.SKULL_ITEM,1,(short)3);
			SkullMeta SaveM = (SkullMeta) Save.getItemMeta();
			SaveM.setDisplayName(getMessage("Save"));
			SaveM.setOwner("SaveHeadUser");
			Save.setItemMeta(SaveM);
			inv.setItem(52 ,Save);
			return inv;
	}
	
	/**
	 * Returns the label for a key in the language named by editPlus.language, which may be EN or
	 * FR. An unknown key, or any other language value, falls through to the empty string. The
	 * language key must be set, since getString returns null for a missing key and equals is then
	 * called on null.
	 */
	public static String getMessage(String type){
		if(pl.getConfig().getString("editPlus.language").equals("EN")){
			// Labels ending in a color code, such as "§eWorld : §6", are prefixes that callers
			// append a value to.
			if(type=="Edit"){return "Edit Item > ";}
			if(type=="RemoveItem"){return "Remove Item";}
			if(type=="MaterialType"){return "§aMaterial : §e";}
			if(type=="MaterialDN"){return "§aEnter the DisplayName of the item";}
			if(type=="MaterialLore"){return "§aEnter the Lore of the item §7(// for new ligne)";}
			if(type=="NoMaterial"){return "§cYou must take the item to be added in hand to make this command !";}
			if(type=="DN"){return "§aDisplayName : §r";}
			if(type=="StateE"){return "§6State : §aEnable";}
			if(type=="StateD"){return "§6State : §cDisable";}
			if(type=="Servers"){return "§aServers :";}
			if(type=="BungeeServer"){return "§eBungeeCord Server";}
			if(type=="BungeeTP"){return "§eBungeeCord Teleport";}
			if(type=="WorldTP"){return "§eWorld Teleportation";}
			if(type=="World"){return "§eWorld : §6";}
			if(type=="ExecuteCommand"){return "§eExecute Command";}
			if(type=="Command"){return "§eCommand : §6";}
			if(type=="SendM"){return "§eSend Message";}
			if(type=="GOJ"){return "§eGive On Join";}
			if(type=="PCSIP"){return "§ePlayer Can Switch Item's Place";}
			if(type=="PCDI"){return "§ePlayer Can Drop Item";}
			if(type=="PCPI"){return "§ePlayer Can Place Item";}
			if(type=="ActNow"){return "§eActive Now";}
			if(type=="Save"){return "§eSave";}
			if(type=="UNA"){return "§c##UNAVAILABLE##";}
			if(type=="EntCmd"){return "§aEnter the command :";}
			if(type=="EntMsg"){return "§aEnter the message to send :";}
			if(type=="Disable"){return "§cDisable";}
			if(type=="Delete"){return "§cDelete";}
		}
		// Same keys as the EN table, in French. Every key listed in one table also appears in the
		// other.
		if(pl.getConfig().getString("editPlus.language").equals("FR")){
			if(type=="Edit"){return "Edition des Items > ";}
			if(type=="RemoveItem"){return "Supprimer un Item";}
			if(type=="MaterialType"){return "§aMateriel : §e";}
			if(type=="MaterialDN"){return "§aEntrez le Nom de votre item";}
			if(type=="MaterialLore"){return "§aEntrez la description de votre item §7(// pour créer une nouvelle ligne)";}
			if(type=="NoMaterial"){return "§cVous devez prendre l'item à ajouté en main pour effectuer cette commande !";}
			if(type=="DN"){return "§aNom : §r";}
			if(type=="StateE"){return "§6Etat : §aActivé";}
			if(type=="StateD"){return "§6Etat : §cDésactivé";}
			if(type=="Servers"){return "§aServeurs :";}
			if(type=="BungeeServer"){return "§eServeur BungeeCord";}
			if(type=="BungeeTP"){return "§eTeleportation via Bungeecord";}
			if(type=="WorldTP"){return "§eTeleportation dans ce monde";}
			if(type=="World"){return "§eMonde : §6";}
			if(type=="ExecuteCommand"){return "§eCommande exécutée";}
			if(type=="Command"){return "§eCommande : §6";}
			if(type=="SendM"){return "§eMessage envoyé";}
			if(type=="GOJ"){return "§eDonner à l'apparition";}
			if(type=="PCSIP"){return "§eL'item peut être déplacé";}
			if(type=="PCDI"){return "§eL'item peut être jeté";}
			if(type=="PCPI"){return "§eL'item peut être placé";}
			if(type=="ActNow"){return "§eActiver maintenant";}
			if(type=="Save"){return "§eSauvegarder";}
			if(type=="UNA"){return "§c##INDISPONIBLE##";}
			if(type=="EntCmd"){return "§aEntrez la commande :";}
			if(type=="EntMsg"){return "§aEntrez le message à envoyer :";}
			if(type=="Disable"){return "§cDésactiver";}
			if(type=="Delete"){return "§cSupprimer";}
		}
		// For example, getMessage("Edit") with language "DE" returns "", so the editor title would
		// then be only the display name.
		return "";
	}
	
	

	@EventHandler
	public void onClick(InventoryClickEvent e){
		// getWhoClicked returns a HumanEntity, and the cast assumes it is a Player.
		Player p = (Player) e.getWhoClicked();
		PlayerData dataP = pl.dataPlayers.get(p);
		// A click outside the window has no item and no clicked inventory.
		if(e.getCurrentItem() == null) return;

		if(e.getInventory().getName()!=(pl.getMessage("RemoveItem"))){
			// The title has to contain the localized Edit prefix that Edit and Reopen put there,
			// so a change of language between opening and clicking stops the match.
			if(!e.getInventory().getName().contains(getMessage("Edit"))){
				return;
			}
			// getInventory is the top window of the view, so this also cancels clicks in the
			// player's own inventory while the editor is open. That keeps picker items from being
			// taken or moved.
			e.setCancelled(true);

			if(e.getCurrentItem().getType()==Material.STAINED_GLASS_PANE && e.getCurrentItem().getItemMeta().getDisplayName()==(pl.getMessage("ActNow"))){
				// Flips Active and swaps the pane: damage 14 when Active becomes false, 5 when it
				// becomes true.
				if(dataP.isActive()){
					dataP.setActive(false);
					final ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)14);
					ItemMeta ActiveNowM = ActiveNow.getItemMeta();
					ActiveNowM.setDisplayName(pl.getMessage("ActNow"));
					ActiveNow.setItemMeta(ActiveNowM);
					// getOpenInventory().setItem uses raw view slots, and the editor's slots 0 to
					// 53 come first, so raw slot 53 is the editor's slot 53.
					p.getOpenInventory().setItem(53, ActiveNow);
				}else{
					dataP.setActive(true);
					final ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE,1,(short)5);
					ItemMeta ActiveNowM = ActiveNow.getItemMeta();
					ActiveNowM.setDisplayName(pl.getMessage("ActNow"));
					ActiveNow.setItemMeta(ActiveNowM);
					p.getOpenInventory().setItem(53, ActiveNow);
				}
			}
			//SLOT DE L'ITEM
			if(e.getCurrentItem().getType()==Material.BEACON){
				// Nothing is set here. The chosen slot is recorded by the pane handler at the end
				// of this method.
				EditInventory.SetSlot(p);
			}

			//GIVE ON JOIN
			if(e.getCurrentItem().getType()==Material.MINECART){
				// Flips the flag first, then builds the lore from the new value. For example,
				// turning true into false shows StateD.
				if(dataP.isGiveOnJoin()){
					dataP.setGiveOnJoin(false);
					final ItemStack giveOnJoin = new ItemStack(Material.MINECART);
					ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
					giveOnJoinM.setDisplayName(pl.getMessage("GOJ"));
					List<String> lore7 = new ArrayList<String>();
					lore7.add(" ");
					if(dataP.isGiveOnJoin()){
						lore7.add(pl.getMessage("StateE"));
					}else{
						lore7.add(pl.getMessage("StateD"));
					}
					giveOnJoinM.setLore(lore7);
					giveOnJoin.setItemMeta(giveOnJoinM);
					p.getOpenInventory().setItem(29, giveOnJoin);
				}else{
					dataP.setGiveOnJoin(true);
					final ItemStack giveOnJoin = new ItemStack(Material.MINECART);
					ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
					giveOnJoinM.setDisplayName(pl.getMessage("GOJ"));
					List<String> lore7 = new ArrayList<String>();
					lore7.add(" ");
					if(dataP.isGiveOnJoin()){
						lore7.add(pl.getMessage("StateE"));
					}else{
						lore7.add(pl.getMessage("StateD"));
					}
					giveOnJoinM.setLore(lore7);
					giveOnJoin.setItemMeta(giveOnJoinM);
					p.getOpenInventory().setItem(29, giveOnJoin);
				}
			}

			//PLAYERCANSWITCHITEMPLACE
			if(e.getCurrentItem().getType()==Material.LEAVES_2){
				// Same flip-then-redraw as give on join, for the button in slot 31.
				if(dataP.isPlayerCanSwitchItemPlace()){
					dataP.setPlayerCanSwitchItemPlace(false);
					final ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
					ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
					PlayerCanSwitchM.setDisplayName(pl.getMessage("PCSIP"));
					List<String> lore8 = new ArrayList<String>();
					lore8.add(" ");
					if(dataP.isPlayerCanSwitchItemPlace()){
						lore8.add(pl.getMessage("StateE"));
					}else{
						lore8.add(pl.getMessage("StateD"));
					}
					PlayerCanSwitchM.setLore(lore8);
					PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
					p.getOpenInventory().setItem(31, PlayerCanSwitch);
				}else{
					dataP.setPlayerCanSwitchItemPlace(true);
					final ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
					ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
					PlayerCanSwitchM.setDisplayName(pl.getMessage("PCSIP"));
					List<String> lore8 = new ArrayList<String>();
					lore8.add(" ");
					if(dataP.isPlayerCanSwitchItemPlace()){
						lore8.add(pl.getMessage("StateE"));
					}else{
						lore8.add(pl.getMessage("StateD"));
					}
					PlayerCanSwitchM.setLore(lore8);
					PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
					p.getOpenInventory().setItem(31, PlayerCanSwitch);
				}
			}

			//PLAYERCANDROPITEM
			if(e.getCurrentItem().getType()==Material.QUARTZ_ORE){
				// Same flip-then-redraw, for the button in slot 33.
				if(dataP.isPlayerCanDropItem()){
					dataP.setPlayerCanDropItem(false);
					final ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
					ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
					PlayerCanDropM.setDisplayName(pl.getMessage("PCDI"));
					List<String> lore9 = new ArrayList<String>();
					lore9.add(" ");
					if(dataP.isPlayerCanDropItem()){
						lore9.add(pl.getMessage("StateE"));
					}else{
						lore9.add(pl.getMessage("StateD"));
					}
					PlayerCanDropM.setLore(lore9);
					PlayerCanDrop.setItemMeta(PlayerCanDropM);
					p.getOpenInventory().setItem(33, PlayerCanDrop);
				}else{
					dataP.setPlayerCanDropItem(true);
					final ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
					ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
					PlayerCanDropM.setDisplayName(pl.getMessage("PCDI"));
					List<String> lore9 = new ArrayList<String>();
					lore9.add(" ");
					if(dataP.isPlayerCanDropItem()){
						lore9.add(pl.getMessage("StateE"));
					}else{
						lore9.add(pl.getMessage("StateE"));
					}
					PlayerCanDropM.setLore(lore9);
					PlayerCanDrop.setItemMeta(PlayerCanDropM);
					p.getOpenInventory().setItem(33, PlayerCanDrop);
				}
			}

			//PLAYERCANPLACEITEM
			if(e.getCurrentItem().getType()==Material.STONE){
				// Same flip-then-redraw, for the button in slot 35.
				if(dataP.isPlayerCanPlaceItem()){
					dataP.setPlayerCanPlaceItem(false);
					final ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
					ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
					PlayerCanPlaceM.setDisplayName(pl.getMessage("PCPI"));
					List<String> lore10 = new ArrayList<String>();
					lore10.add(" ");
					if(dataP.isPlayerCanPlaceItem()){
						lore10.add(pl.getMessage("StateE"));
					}else{
						lore10.add(pl.getMessage("StateD"));
					}
					PlayerCanPlaceM.setLore(lore10);
					PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
					p.getOpenInventory().setItem(35, PlayerCanPlace);
				}else{
					dataP.setPlayerCanPlaceItem(true);
					final ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
					ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
					PlayerCanPlaceM.setDisplayName(pl.getMessage("PCPI"));
					List<String> lore10 = new ArrayList<String>();
					lore10.add(" ");
					if(dataP.isPlayerCanPlaceItem()){
						lore10.add(pl.getMessage("StateE"));
					}else{
						lore10.add(pl.getMessage("StateD"));
					}
					PlayerCanPlaceM.setLore(lore10);
					PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
					p.getOpenInventory().setItem(35, PlayerCanPlace);
				}
			}

			//EXECUTECOMMAND
			if(e.getCurrentItem().getType()==Material.REDSTONE_COMPARATOR){
				// When a command is already set, the click clears it and redraws the button
				// without lore. In both cases it then asks for a new command in chat, and onChat
				// takes the next line while the enter flag is set.
				if(dataP.isExecuteCommand()){
					dataP.setExecuteCommand(false);
					dataP.setExecuteCommand(null);
					final ItemStack exeCommand = new ItemStack(Material.REDSTONE_COMPARATOR);
					ItemMeta exeCommandM = exeCommand.getItemMeta();
					exeCommandM.setDisplayName(pl.getMessage("ExecuteCommand"));
					if(dataP.isExecuteCommand()){
						List<String> lore4 = new ArrayList<String>();
						lore4.add(" ");
						lore4.add(pl.getMessage("Command")+dataP.getExecuteCommand());
						exeCommandM.setLore(lore4);
					}
					exeCommand.setItemMeta(exeCommandM);
					p.getOpenInventory().setItem(6, exeCommand);
				}
				p.sendMessage(pl.getMessage("EntCmd"));
				dataP.setCommandEnter(true);
				// Closing the window frees the player to type, and onChat reopens the editor
				// through Reopen.
				p.closeInventory();
			}

			//SEND MESSAGE
			if(e.getCurrentItem().getType()==Material.PAPER){
				p.sendMessage(pl.getMessage("EntMsg"));
				p.closeInventory();
				dataP.setMessageEnter(true);
				// SendMessage counts as on from this click, before any text has been typed.
				dataP.setSendMessage(true);
			}

			//WORLDTP
			if(e.getCurrentItem().getType()==Material.NETHERRACK){
				// Picks the first loaded world, in list order, whose folder name contains
				// "nether", for example "world_nether". It stores that name in the shared world
				// field and returns, which skips every later block, including the save check. With
				// no match the field keeps its value and the handler goes on.
				for(int i=0; i <= pl.getServer().getWorlds().size()-1; i++){
					if(pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("nether")){
						world = pl.getServer().getWorlds().get(i).getWorldFolder().getName();
						return;
					}
				}
			}
			// Same search for a folder name containing "the_end".
			if(e.getCurrentItem().getType()==Material.ENDER_STONE){
				for(int i=0; i <= pl.getServer().getWorlds().size()-1; i++){
					if(pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("the_end")){
						world = pl.getServer().getWorlds().get(i).getWorldFolder().getName();
						return;
					}
				}
			}
			// Overworld means the first world whose folder name contains neither word. With worlds
			// named world, world_nether and world_the_end, that is "world".
			if(e.getCurrentItem().getType()==Material.GRASS){
				for(int i=0; i <= pl.getServer().getWorlds().size()-1; i++){
					if(!pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("nether") && !pl.getServer().getWorlds().get(i).getWorldFolder().getName().contains("the_end")){
						world = pl.getServer().getWorlds().get(i).getWorldFolder().getName();
						return;
					}
				}
			}
			// Banners exist only in the coordinate editor, and the clicked slot of the player's
			// inventory picks the axis and step. Slots 9 to 11 and 15 to 17 change X, 18 to 20 and
			// 24 to 26 change Y, and 27 to 29 and 33 to 35 change Z. Within each group the steps
			// are -100, -10, -1 and +1, +10, +100 in slot order. The axis label is redrawn in slot
			// 13, 22 or 31.
			if(e.getCurrentItem().getType()==Material.BANNER){

				if(e.getSlot()==9){

					// For example, from BX at 0, clicking slot 9 and then slot 16 gives -100 + 10
					// = -90, and the label reads "X : -90".
					BX=BX-100;
					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot()==10){

					BX=BX-10;
					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot()==11){

					BX=BX-1;
					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot()==15){

					BX=BX+1;
					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot()==16){

					BX=BX+10;
					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot()==17){

					BX=BX+100;
					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);
				}
				if(e.getSlot()==18){

					// The second row of banners changes Y, and its label sits in slot 22.
					BY=BY-100;
					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot()==19){

					BY=BY-10;
					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot()==20){

					BY=BY-1;
					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot()==24){

					BY=BY+1;
					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot()==25){

					BY=BY+10;
					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot()==26){

					BY=BY+100;
					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);
				}
				if(e.getSlot()==27){

					// The third row changes Z, and its label sits in slot 31.
					BZ=BZ-100;
					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot()==28){
					BZ=BZ-10;
					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot()==29){

					BZ=BZ-1;
					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot()==33){

					BZ=BZ+1;
					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot()==34){

					BZ=BZ+10;
					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
				if(e.getSlot()==35){

					BZ=BZ+100;
					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);
				}
			}
			// Slot 4 of the menu is the world teleport head. The first click clears the player's
			// inventory and lays out the coordinate editor. The next click stores the location and
			// brings back the normal items.
			if(e.getSlot()==4 && !e.getClickedInventory().getType().equals(InventoryType.PLAYER)){
				if(!dataP.isTpWorldEdit()){
					// Clearing first gives the editor free slots 3 to 35. The labels show the
					// current BX, BY and BZ, which carry over from any earlier session.
					p.getInventory().clear();
					dataP.setTpWorldEdit(true);
					// World teleport counts as on from this first click, before any location has
					// been confirmed.
					dataP.setTPinWorld(true);

					final ItemStack x = new ItemStack(Material.PRISMARINE);
					ItemMeta xM = x.getItemMeta();
					xM.setDisplayName("§eX : §6"+BX);
					x.setItemMeta(xM);
					p.getInventory().setItem(13, x);

					final ItemStack y = new ItemStack(Material.PRISMARINE);
					ItemMeta yM = y.getItemMeta();
					yM.setDisplayName("§eY : §6"+BY);
					y.setItemMeta(yM);
					p.getInventory().setItem(22, y);

					final ItemStack z = new ItemStack(Material.PRISMARINE);
					ItemMeta zM = z.getItemMeta();
					zM.setDisplayName("§eZ : §6"+BZ);
					z.setItemMeta(zM);
					p.getInventory().setItem(31, z);

					// The world buttons take player slots 3, 4 and 5.
					final ItemStack w = new ItemStack(Material.GRASS);
					ItemMeta wM = w.getItemMeta();
					wM.setDisplayName("§eOverWorld");
					w.setItemMeta(wM);
					p.getInventory().setItem(3, w);

					// Netherrack sits in the player's slot 4. The slot 4 handler only reacts
					// outside the player inventory, so picking Nether does not also confirm the
					// location.
					final ItemStack n = new ItemStack(Material.NETHERRACK);
					ItemMeta nM = n.getItemMeta();
					nM.setDisplayName("§eNether");
					n.setItemMeta(nM);
					p.getInventory().setItem(4, n);

					final ItemStack end = new ItemStack(Material.ENDER_STONE);
					ItemMeta eM = end.getItemMeta();
					eM.setDisplayName("§eEnd");
					end.setItemMeta(eM);
					p.getInventory().setItem(5, end);

					// The barrier in slot 8 turns world teleport off through the Disable2 handler
					// below. Both barrier handlers match by display name, so this label must
					// differ from the BungeeCord Disable label.
					final ItemStack dis = new ItemStack(Material.BARRIER);
					ItemMeta disM = dis.getItemMeta();
					disM.setDisplayName(pl.getMessage("Disable2"));
					dis.setItemMeta(disM);
					p.getInventory().setItem(8, dis);

					// Banner color marks the step: yellow for 1, orange for 10 and red for 100.
					// Plus banners sit to the right of each label and minus banners to the left,
					// for example 15 to 17 and 11 to 9 around X's label in slot 13.
					final ItemStack xp = new ItemStack(Material.BANNER);
					BannerMeta xpM = (BannerMeta)xp.getItemMeta();
					xpM.setDisplayName("§e+1");
					xpM.setBaseColor(DyeColor.YELLOW);
					xp.setItemMeta(xpM);
					p.getInventory().setItem(15, xp);

					final ItemStack xpp = new ItemStack(Material.BANNER);
					BannerMeta xppM = (BannerMeta)xpp.getItemMeta();
					xppM.setDisplayName("§6+10");
					xppM.setBaseColor(DyeColor.ORANGE);
					xpp.setItemMeta(xppM);
					p.getInventory().setItem(16, xpp);

					final ItemStack xppp = new ItemStack(Material.BANNER);
					BannerMeta xpppM = (BannerMeta)xppp.getItemMeta();
					xpppM.setDisplayName("§c+100");
					xpppM.setBaseColor(DyeColor.RED);
					xppp.setItemMeta(xpppM);
					p.getInventory().setItem(17, xppp);

					final ItemStack xm = new ItemStack(Material.BANNER);
					BannerMeta xmM = (BannerMeta)xm.getItemMeta();
					xmM.setDisplayName("§e-1");
					xmM.setBaseColor(DyeColor.YELLOW);
					xm.setItemMeta(xmM);
					p.getInventory().setItem(11, xm);

					final ItemStack xmm = new ItemStack(Material.BANNER);
					BannerMeta xmmM = (BannerMeta)xmm.getItemMeta();
					xmmM.setDisplayName("§6-10");
					xmmM.setBaseColor(DyeColor.ORANGE);
					xmm.setItemMeta(xmmM);
					p.getInventory().setItem(10, xmm);

					final ItemStack xmmm = new ItemStack(Material.BANNER);
					BannerMeta xmmmM = (BannerMeta)xmmm.getItemMeta();
					xmmmM.setDisplayName("§c-100");
					xmmmM.setBaseColor(DyeColor.RED);
					xmmm.setItemMeta(xmmmM);
					p.getInventory().setItem(9, xmmm);

					final ItemStack yp = new ItemStack(Material.BANNER);
					BannerMeta ypM = (BannerMeta)yp.getItemMeta();
					ypM.setDisplayName("§e+1");
					ypM.setBaseColor(DyeColor.YELLOW);
					yp.setItemMeta(ypM);
					p.getInventory().setItem(24, yp);

					final ItemStack ypp = new ItemStack(Material.BANNER);
					BannerMeta yppM = (BannerMeta)ypp.getItemMeta();
					yppM.setDisplayName("§6+10");
					yppM.setBaseColor(DyeColor.ORANGE);
					ypp.setItemMeta(yppM);
					p.getInventory().setItem(25, ypp);

					final ItemStack yppp = new ItemStack(Material.BANNER);
					BannerMeta ypppM = (BannerMeta)yppp.getItemMeta();
					ypppM.setDisplayName("§c+100");
					ypppM.setBaseColor(DyeColor.RED);
					yppp.setItemMeta(ypppM);
					p.getInventory().setItem(26, yppp);

					final ItemStack ym = new ItemStack(Material.BANNER);
					BannerMeta ymM = (BannerMeta)ym.getItemMeta();
					ymM.setDisplayName("§e-1");
					ymM.setBaseColor(DyeColor.YELLOW);
					ym.setItemMeta(ymM);
					p.getInventory().setItem(20, ym);

					final ItemStack ymm = new ItemStack(Material.BANNER);
					BannerMeta ymmM = (BannerMeta)ymm.getItemMeta();
					ymmM.setDisplayName("§6-10");
					ymmM.setBaseColor(DyeColor.ORANGE);
					ymm.setItemMeta(ymmM);
					p.getInventory().setItem(19, ymm);

					final ItemStack ymmm = new ItemStack(Material.BANNER);
					BannerMeta ymmmM = (BannerMeta)ymmm.getItemMeta();
					ymmmM.setDisplayName("§c-100");
					ymmmM.setBaseColor(DyeColor.RED);
					ymmm.setItemMeta(ymmmM);
					p.getInventory().setItem(18, ymmm);

					final ItemStack zp = new ItemStack(Material.BANNER);
					BannerMeta zpM = (BannerMeta)zp.getItemMeta();
					zpM.setDisplayName("§e+1");
					zpM.setBaseColor(DyeColor.YELLOW);
					zp.setItemMeta(zpM);
					p.getInventory().setItem(33, zp);

					final ItemStack zpp = new ItemStack(Material.BANNER);
					BannerMeta zppM = (BannerMeta)zpp.getItemMeta();
					zppM.setDisplayName("§6+10");
					zppM.setBaseColor(DyeColor.ORANGE);
					zpp.setItemMeta(zppM);
					p.getInventory().setItem(34, zpp);

					final ItemStack zppp = new ItemStack(Material.BANNER);
					BannerMeta zpppM = (BannerMeta)zppp.getItemMeta();
					zpppM.setDisplayName("§c+100");
					zpppM.setBaseColor(DyeColor.RED);
					zppp.setItemMeta(zpppM);
					p.getInventory().setItem(35, zppp);

					final ItemStack zm = new ItemStack(Material.BANNER);
					BannerMeta zmM = (BannerMeta)zm.getItemMeta();
					zmM.setDisplayName("§e-1");
					zmM.setBaseColor(DyeColor.YELLOW);
					zm.setItemMeta(zmM);
					p.getInventory().setItem(29, zm);

					final ItemStack zmm = new ItemStack(Material.BANNER);
					BannerMeta zmmM = (BannerMeta)zmm.getItemMeta();
					zmmM.setDisplayName("§6-10");
					zmmM.setBaseColor(DyeColor.ORANGE);
					zmm.setItemMeta(zmmM);
					p.getInventory().setItem(28, zmm);

					final ItemStack zmmm = new ItemStack(Material.BANNER);
					BannerMeta zmmmM = (BannerMeta)zmmm.getItemMeta();
					zmmmM.setDisplayName("§c-100");
					zmmmM.setBaseColor(DyeColor.RED);
					zmmm.setItemMeta(zmmmM);
					p.getInventory().setItem(27, zmmm);

				}else{
					// This is the second click. getWorld returns null when no loaded world has the
					// stored name.
					if(world==null){
						world = "world";
					}
					// The location is the three counters in the picked world. For example, BX -90,
					// BY 64 and BZ 10 in "world" gives world at -90, 64, 10.
					dataP.setTpInWorld(pl.getServer().getWorld(world),BX,BY,BZ);
					// Clearing removes the coordinate editor before pl.give runs.
					p.getInventory().clear();
					pl.give(p);
					ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM,1,(short)3);
					SkullMeta skM = (SkullMeta)WorldTP.getItemMeta();
					skM.setDisplayName(pl.getMessage("WorldTP"));
					skM.setOwner("GlobeHeadUser");
					if(dataP.isTPinWorld()){
						List<String> lore3 = new ArrayList<String>();
						lore3.add(" ");
						lore3.add(pl.getMessage("World")+dataP.getTpInWorld().getWorld().getName());
						lore3.add("§eX : §6"+dataP.getTpInWorld().getBlockX());
						lore3.add("§eY : §6"+dataP.getTpInWorld().getBlockY());
						lore3.add("§eZ : §6"+dataP.getTpInWorld().getBlockZ());
						skM.setLore(lore3);
					}
					WorldTP.setItemMeta(skM);
					// This redraw uses raw slot 4 of the view, which is the editor's slot 4, so
					// the lore now shows the confirmed location.
					p.getOpenInventory().setItem(4, WorldTP);
					// Resetting the flag lets the next click on slot 4 open the coordinate editor
					// again.
					dataP.setTpWorldEdit(false);
				}
			}

			//BUNGEECORDTP
			if(e.getCurrentItem().getType()==Material.ENDER_PEARL){
				// BungeeCord counts as on as soon as the list opens. The server stays at whatever
				// dataP held until a sign is picked.
				dataP.setBungeeCord(true);

				final ItemStack b = new ItemStack(Material.BARRIER);
				ItemMeta bM = b.getItemMeta();
				bM.setDisplayName(pl.getMessage("Disable"));
				b.setItemMeta(bM);
				// The barrier in slot 9 cancels BungeeCord teleport through the Disable handler
				// below.
				p.getInventory().setItem(9, b);

				slotForGetServers=10;

				// One sign per known server, starting at slot 10. For example, three servers fill
				// slots 10, 11 and 12.
				for(int i=0; i <= EditPlus.servers.size()-1; i++){
					final ItemStack is = new ItemStack(Material.SIGN);
					ItemMeta im = is.getItemMeta();
					im.setDisplayName(EditPlus.servers.get(i));
					is.setItemMeta(im);
					p.getInventory().setItem(slotForGetServers, is);
					slotForGetServers++;
				}
			}

			// A sign counts only when its display name is exactly one of the known servers, so
			// other signs are ignored.
			if(e.getCurrentItem().getType()==Material.SIGN && EditPlus.servers.contains(e.getCurrentItem().getItemMeta().getDisplayName())){
				dataP.setBungeeCordServer(e.getCurrentItem().getItemMeta().getDisplayName());
				p.getInventory().clear();
				pl.give(p);
				ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
				ItemMeta bungeeTPM = bungeeTP.getItemMeta();
				bungeeTPM.setDisplayName(pl.getMessage("BungeeTP"));
				// The server has just been set from the sign's name, so the lore with every server
				// name is shown.
				if(dataP.getBungeeCordServer()!=null){
					List<String> lore2 = new ArrayList<String>();
					lore2.add(" ");
					lore2.add(pl.getMessage("Servers"));
					for(int ii = 0; ii <= EditPlus.servers.size()-1; ii++){
						lore2.add("  §e- §6"+EditPlus.servers.get(ii));
					}
					bungeeTPM.setLore(lore2);
				}
				bungeeTP.setItemMeta(bungeeTPM);
				p.getOpenInventory().setItem(2, bungeeTP);
			}

			// Clears the server as well as the flag, because the save step writes the BungeeCord
			// key whenever a server is present, whatever the flag says.
			if(e.getCurrentItem().getType()==Material.BARRIER && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(pl.getMessage("Disable"))){
				dataP.setBungeeCordServer(null);
				dataP.setBungeeCord(false);
				p.getInventory().clear();
				pl.give(p);
				ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
				ItemMeta bungeeTPM = bungeeTP.getItemMeta();
				bungeeTPM.setDisplayName(pl.getMessage("BungeeTP"));
				// The flag was just set to false, so the button is redrawn without lore.
				if(dataP.isBungeeCord()){
					List<String> lore2 = new ArrayList<String>();
					lore2.add(" ");
					lore2.add(pl.getMessage("Servers"));
					for(int ii = 0; ii <= EditPlus.servers.size()-1; ii++){
						lore2.add("  §e- §6"+EditPlus.servers.get(ii));
					}
					bungeeTPM.setLore(lore2);
				}
				bungeeTP.setItemMeta(bungeeTPM);
				p.getOpenInventory().setItem(2, bungeeTP);
			}

			if(e.getCurrentItem().getType()==Material.BARRIER && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(pl.getMessage("Disable2"))){
				// Turning both flags off closes the coordinate editor without storing BX, BY and
				// BZ, and the redraw then has no lore.
				dataP.setTPinWorld(false);
				dataP.setTpWorldEdit(false);
				p.getInventory().clear();
				pl.give(p);
				ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM,1,(short)3);
				SkullMeta skM = (SkullMeta)WorldTP.getItemMeta();
				skM.setDisplayName(pl.getMessage("WorldTP"));
				skM.setOwner("GlobeHeadUser");
				if(dataP.isTPinWorld()){
					List<String> lore3 = new ArrayList<String>();
					lore3.add(" ");
					lore3.add(pl.getMessage("World")+dataP.getTpInWorld().getWorld());
					lore3.add("§eX : §6"+dataP.getTpInWorld().getBlockX());
					lore3.add("§eY : §6"+dataP.getTpInWorld().getBlockY());
					lore3.add("§eZ : §6"+dataP.getTpInWorld().getBlockZ());
					skM.setLore(lore3);
				}
				WorldTP.setItemMeta(skM);
				p.getOpenInventory().setItem(4, WorldTP);
			}
			//FINAL
			if(e.getSlot()==52){
				// The item this player opened, in the config as it is now.
				part = pl.getConfig().getConfigurationSection("item");
				id = dataP.idItem;
				// Material is stored as the numeric id and durability joined by a colon, read from
				// the item in slot 49. For example, id 1 with durability 0 gives "1:0". Each key
				// here is rewritten only when it differs, and the Material, Amount, DisplayName,
				// Lore and Slot keys must exist, since equals is called on what get returns.
				if(!part.get(id+".Material").equals(e.getInventory().getItem(49).getType().getId()+":"+e.getInventory().getItem(49).getDurability())){
					part.set(id+".Material", e.getInventory().getItem(49).getType().getId()+":"+e.getInventory().getItem(49).getDurability());
				}
				// The amount comes from dataP's copy, not from the item shown in slot 49.
				if(!part.get(id+".Amount").equals(dataP.getItem().getAmount())){
					part.set(id+".Amount", dataP.getItem().getAmount());
				}
				// The name goes back to & codes, and only the text after the first &r is kept. For
				// example, "§rSword" becomes "&rSword", splits into "" and "Sword", and "Sword" is
				// stored. A name with no &r, or nothing after the first one, throws
				// ArrayIndexOutOfBoundsException.
				if(!part.get(id+".DisplayName").equals(dataP.getDisplayName().replace("§", "&"))){
					part.set(id+".DisplayName", dataP.getDisplayName().replace("§", "&").split("&r")[1]);
				}
				// The lore is handled the same way as the name.
				if(!part.get(id+".Lore").equals(dataP.getLore().replace("§", "&"))){
					part.set(id+".Lore", dataP.getLore().replace("§", "&").split("&r")[1]);
				}
				// The slot goes back to 1-based, so slot 0 is stored as 1, matching the -1 applied
				// when Edit loads it.
				if(!part.get(id+".Slot").equals(dataP.getSlot()+1)){
					part.set(id+".Slot",dataP.getSlot()+1);
				}
				// Optional keys are written when they are on and removed when they are off, since
				// setting a section path to null removes it. The BungeeCord key follows the server
				// value, not the flag.
				if(dataP.getBungeeCordServer()!=null){
					//BungeeCord
					part.set(id+".BungeeCordServerTp", dataP.getBungeeCordServer());
				}else if(part.contains(id+".BungeeCordServerTp")){
					part.set(id+".BungeeCordServerTp", null);
				}
				if(dataP.isSendMessage()){
					//SendMessage
					part.set(id+".SendMessage", dataP.getSendMessage().replace("§", "&"));
				}else if(part.contains(id+".SendMessage")){
					part.set(id+".SendMessage", null);
				}
				if(dataP.isExecuteCommand()){
					//ExecuteCommand
					part.set(id+".ExecuteCommand", dataP.getExecuteCommand());
				}else if(part.contains(id+".ExecuteCommand")){
					part.set(id+".ExecuteCommand", null);
				}
				// Written as world:x:y:z with block coordinates, the form Edit parses. Block
				// coordinates round down, so 10.7 is stored as 10 and -0.5 as -1.
				if(dataP.isTPinWorld()){
					//WorldTeleportation
					part.set(id+".TpInWorldLocation", dataP.getTpInWorld().getWorld().getName()+":"+dataP.getTpInWorld().getBlockX()+":"+dataP.getTpInWorld().getBlockY()+":"+dataP.getTpInWorld().getBlockZ());
				}else if(part.contains(id+".TpInWorldLocation")){
					part.set(id+".TpInWorldLocation", null);
				}
				//RESTE
				part.set(id+".GiveOnJoin", dataP.isGiveOnJoin());
				part.set(id+".PlayerCanSwitchItemPlace", dataP.isPlayerCanSwitchItemPlace());
				part.set(id+".PlayerCanDropItem", dataP.isPlayerCanDropItem());
				part.set(id+".PlayerCanPlaceItem", dataP.isPlayerCanPlaceItem());
				part.set(id+".Active", dataP.isActive());

				// A single space does not match "edit", so onChat stops treating this player's
				// chat as editor input.
				dataP.state=" ";
				p.closeInventory();

				// saveConfig writes the edited section to disk. reloadConfig then reads the file
				// into a new configuration object, so the next Edit reads a fresh section rather
				// than the one held in part.
				pl.saveConfig();
				pl.reloadConfig();
			}
		}
		// This check runs for any open window, not only the editor. A blank-named stained glass
		// pane clicked in the player's own inventory records that slot as the item's slot. For
		// example, clicking hotbar slot 0 stores 0, which is saved as 1. A click outside the
		// window already returned at the null item check, so getClickedInventory is set here.
		if(e.getClickedInventory().getType().equals(InventoryType.PLAYER) && e.getCurrentItem().getType().equals(Material.STAINED_GLASS_PANE) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")){
			dataP.setSlot(e.getSlot());
			p.getInventory().clear();
			// Clearing removes the slot panes before pl.give runs.
			pl.give(p);
		}
	}

	/**
	 * While the player is in edit mode, the next chat line is taken as the command or message
	 * asked for by the menu. It is kept out of public chat and the editor is reopened by Reopen,
	 * so other changes are kept. Chat comes off the main thread, so the scheduler reopens it there.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		PlayerData dataP = pl.dataPlayers.get(p);
		if(dataP.state == "edit"){
			if(dataP.isCommandEnter()){
				e.setCancelled(true);
				// The flag is set before the text is examined, so any line typed here turns
				// command execution on.
				dataP.setExecuteCommand(true);
				// A command typed without a leading slash gets one. For example, "spawn" is stored
				// as "/spawn", while "/spawn" is kept as it is.
				if(e.getMessage().startsWith("/")){
					dataP.setExecuteCommand(e.getMessage());
					dataP.setCommandEnter(false);
					Bukkit.getScheduler().runTask(pl, () -> p.openInventory(Reopen(p, dataP.getItem(), dataP,dataP.idItem)));
				}else{
					dataP.setExecuteCommand("/"+e.getMessage());
					dataP.setCommandEnter(false);
					Bukkit.getScheduler().runTask(pl, () -> p.openInventory(Reopen(p, dataP.getItem(), dataP,dataP.idItem)));
				}
			}
			// This check is independent of the command one. If both flags were set, one line fills
			// both and Reopen is scheduled twice.
			if(dataP.isMessageEnter()){
				e.setCancelled(true);
				dataP.setSendMessage(true);
				// The message is stored with § codes, and the save step turns them back. For
				// example, "&aHi" is held as "§aHi" and saved as "&aHi".
				dataP.setSendMessage(e.getMessage().replace("&", "§"));
				dataP.setMessageEnter(false);
				Bukkit.getScheduler().runTask(pl, () -> p.openInventory(Reopen(p, dataP.getItem(), dataP,dataP.idItem)));
			}
		}
	}
}
