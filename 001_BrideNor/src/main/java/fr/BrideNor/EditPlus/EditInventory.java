package fr.BrideNor.EditPlus;

import fr.BrideNor.Cache.PlayerData;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the 54-slot editor menu and the placeholder inventory for slot choice; state lives in
 * static fields set by the constructor.
 */
public class EditInventory implements Listener
{
	public static EditPlus pl;
	public static FileConfiguration config;
	public EditInventory(EditPlus editPlus)
	{
		pl = editPlus;
		config = pl.getConfig();
	}
	public static Inventory AddItem(Player p, ItemStack i, PlayerData dataP)
	{
		// 54 slots is six rows; the slots used below (0 to 53) must stay within that.
		Inventory inv = Bukkit.createInventory(p, 54, getMessage("AddItem"));
		//Add Item
		ItemStack item = new ItemStack(i);
		ItemMeta itemM = item.getItemMeta();
			// Display name and lore are read unconditionally, so both must have been entered
			// before this menu opens; a null lore throws on split.
			itemM.setDisplayName(dataP.getDisplayName());
			List<String> list = new ArrayList<>();
			// Same "//" line split as Config.getList, e.g. "Line1//Line2" becomes two lore lines.
			for(String l : dataP.getLore().split("//"))
			{
				list.add(l);
			}
			itemM.setLore(list);
		item.setItemMeta(itemM);
		// The rebuilt item is stored back, and opening the menu also resets TpWorldEdit to false
		// and Active to true.
		dataP.setItem(item);
		dataP.setTpWorldEdit(false);
		dataP.setActive(true);
		// Slot 49 is the centre of the bottom row, showing the item being edited.
		inv.setItem(49, item);
		//Bungeecord Server
		ItemStack bungee = new ItemStack(Material.DOUBLE_PLANT);
		ItemMeta bungeeM = bungee.getItemMeta();
			bungeeM.setDisplayName(getMessage("BungeeServer"));
			List<String> lore1 = new ArrayList<>();
				lore1.add(" ");
				// Reflects the plugin-wide BungeeCord setting, not this player's flag.
				if(EditPlus.Bungeecord)
					lore1.add(getMessage("StateE"));
				else
					lore1.add(getMessage("StateD"));
			bungeeM.setLore(lore1);
		bungee.setItemMeta(bungeeM);
		inv.setItem(0, bungee);
		
		//Bungeecord Teleport
		ItemStack bungeeTP = new ItemStack(Material.ENDER_PEARL);
		ItemMeta bungeeTPM = bungeeTP.getItemMeta();
			bungeeTPM.setDisplayName(getMessage("BungeeTP"));
			// Server list is shown only when this player enabled BungeeCord teleport; otherwise
			// the icon has no lore.
			if(dataP.isBungeeCord())
			{
				List<String> lore2 = new ArrayList<>();
					lore2.add(" ");
					lore2.add(getMessage("Servers"));
					// Same as iterating the whole list; an empty list leaves just the header line.
					for(int ii = 0; ii <= EditPlus.list.size()-1; ii++)
					{
						lore2.add("  §e- §6"+EditPlus.list.get(ii));
					}
				bungeeTPM.setLore(lore2);
			}
		bungeeTP.setItemMeta(bungeeTPM);
		inv.setItem(2, bungeeTP);
		
		//World Teleport
		ItemStack WorldTP = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta skM = (SkullMeta)WorldTP.getItemMeta();
		skM.setDisplayName(getMessage("WorldTP"));
		skM.setOwner("uioz");
		// The flag is assumed to imply a location was stored; if TPinWorld is true without
		// setTpInWorld, getTpInWorld returns null and this throws.
		if(dataP.isTPinWorld())
		{
			List<String> lore3 = new ArrayList<>();
				lore3.add(" ");
				lore3.add(getMessage("World") + dataP.getTpInWorld().getWorld().getName());
				// Block coordinates truncate toward lower integers, e.g. 10.7 shows as 10 and -0.5
				// as -1.
				lore3.add("§eX : §6"+(dataP.getTpInWorld().getBlockX()));
				lore3.add("§eY : §6"+(dataP.getTpInWorld().getBlockY()));
				lore3.add("§eZ : §6"+(dataP.getTpInWorld().getBlockZ()));
			skM.setLore(lore3);
		}
		WorldTP.setItemMeta(skM);
		inv.setItem(4, WorldTP);
		
		//Command Execute
		ItemStack exeCommand = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta exeCommandM = exeCommand.getItemMeta();
			exeCommandM.setDisplayName(getMessage("ExecuteCommand"));
			if(dataP.isExecuteCommand())
			{
				List<String> lore4 = new ArrayList<>();
					lore4.add(" ");
					lore4.add(getMessage("Command") + dataP.getExecuteCommand());
				exeCommandM.setLore(lore4);
			}
		exeCommand.setItemMeta(exeCommandM);
		inv.setItem(6, exeCommand);
		
		//Send Message
		ItemStack sendMessage = new ItemStack(Material.PAPER);
		ItemMeta sendMessageM = sendMessage.getItemMeta();
			sendMessageM.setDisplayName(getMessage("SendM"));
			if(dataP.isSendMessage())
			{
				List<String> lore5 = new ArrayList<>();
					lore5.add(" ");
					lore5.add("§eMessage : §r" + dataP.getSendMessage());
				sendMessageM.setLore(lore5);
			}
		sendMessage.setItemMeta(sendMessageM);
		inv.setItem(8, sendMessage);
		
		//Set Slot
		ItemStack slot = new ItemStack(Material.BEACON);
		ItemMeta slotM = slot.getItemMeta();
			slotM.setDisplayName("§eSlot");
		slot.setItemMeta(slotM);
		// Slots 27 to 35 form the fourth row; the option toggles sit on odd slots 27 to 35.
		inv.setItem(27, slot);
		
		//Give On join
		ItemStack giveOnJoin = new ItemStack(Material.MINECART);
		ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
			giveOnJoinM.setDisplayName(getMessage("GOJ"));
			List<String> lore7 = new ArrayList<>();
				lore7.add(" ");
				if(dataP.isGiveOnJoin())
					lore7.add(getMessage("StateE"));
				else
					lore7.add(getMessage("StateD"));
			giveOnJoinM.setLore(lore7);
		giveOnJoin.setItemMeta(giveOnJoinM);
		inv.setItem(29, giveOnJoin);
		
		//Player Can Switch Item's place
		ItemStack PlayerCanSwitch = new ItemStack(Material.LEAVES_2);
		ItemMeta PlayerCanSwitchM = PlayerCanSwitch.getItemMeta();
			PlayerCanSwitchM.setDisplayName(getMessage("PCSIP"));
			List<String> lore8 = new ArrayList<>();
				lore8.add(" ");
				if(dataP.isPlayerCanSwitchItemPlace())
					lore8.add(getMessage("StateE"));
				else
					lore8.add(getMessage("StateD"));
			PlayerCanSwitchM.setLore(lore8);
		PlayerCanSwitch.setItemMeta(PlayerCanSwitchM);
		inv.setItem(31, PlayerCanSwitch);
		
		//Player Can Drop item
		ItemStack PlayerCanDrop = new ItemStack(Material.QUARTZ_ORE);
		ItemMeta PlayerCanDropM = PlayerCanDrop.getItemMeta();
			PlayerCanDropM.setDisplayName(getMessage("PCDI"));
			List<String> lore9 = new ArrayList<>();
				lore9.add(" ");
				if(dataP.isPlayerCanDropItem())
					lore9.add(getMessage("StateE"));
				else
					lore9.add(getMessage("StateD"));
			PlayerCanDropM.setLore(lore9);
		PlayerCanDrop.setItemMeta(PlayerCanDropM);
		inv.setItem(33, PlayerCanDrop);
		
		//Player Can Place item
		ItemStack PlayerCanPlace = new ItemStack(Material.STONE);
		ItemMeta PlayerCanPlaceM = PlayerCanPlace.getItemMeta();
			PlayerCanPlaceM.setDisplayName(getMessage("PCPI"));
			List<String> lore10 = new ArrayList<>();
				lore10.add(" ");
				if(dataP.isPlayerCanPlaceItem())
					lore10.add(getMessage("StateE"));
				else
					lore10.add(getMessage("StateD"));
			PlayerCanPlaceM.setLore(lore10);
		PlayerCanPlace.setItemMeta(PlayerCanPlaceM);
		inv.setItem(35, PlayerCanPlace);
		
		//Active Now
		ItemStack ActiveNow = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)5);
		ItemMeta ActiveNowM = ActiveNow.getItemMeta();
			ActiveNowM.setDisplayName(getMessage("ActNow"));
		ActiveNow.setItemMeta(ActiveNowM);
		inv.setItem(53, ActiveNow);
		
		//Save item
		ItemStack Save = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
		SkullMeta SaveM = (SkullMeta)Save.getItemMeta();
		SaveM.setDisplayName(getMessage("Save"));
		SaveM.setOwner("JockstrapCleaner");
		Save.setItemMeta(SaveM);
		inv.setItem(52, Save);
		
		return inv;
	}
	/**
	 * Compares type with ==, so only identical String instances match; the literals passed in this
	 * class are interned and match, but built strings would fall through to "".
	 */
	public static String getMessage(String type)
	{
		// A missing language key makes getString return null and this throws; any value other than
		// EN or FR yields "" for every message.
		if(config.getString("editPlus.language").equals("EN"))
		{
			if(type == "AddItem")
				return "Add Item";
			else if(type == "RemoveItem")
				return "Remove Item";
			else if(type == "MaterialType")
				return "§aMaterial : §e";
			else if(type == "MaterialDN")
				return "§aEnter the DisplayName of the item";
			else if(type == "MaterialLore")
				return "§aEnter the Lore of the item §7(// for new ligne)";
			else if(type == "NoMaterial")
				return "§cYou must take the item to be added in hand to make this command !";
			else if(type == "DN")
				return "§aDisplayName : §r";
			else if(type == "StateE")
				return "§6State : §aEnable";
			else if(type == "StateD")
				return "§6State : §cDisable";
			else if(type == "Servers")
				return "§aServers :";
			else if(type == "BungeeServer")
				return "§eBungeeCord Server";
			else if(type == "BungeeTP")
				return "§eBungeeCord Teleport";
			else if(type == "WorldTP")
				return "§eWorld Teleportation";
			else if(type == "World")
				return "§eWorld : §6";
			else if(type == "ExecuteCommand")
				return "§eExecute Command";
			else if(type == "Command")
				return "§eCommand : §6";
			else if(type == "SendM")
				return "§eSend Message";
			else if(type == "GOJ")
				return "§eGive On Join";
			else if(type == "PCSIP")
				return "§ePlayer Can Switch Item's Place";
			else if(type == "PCDI")
				return "§ePlayer Can Drop Item";
			else if(type == "PCPI")
				return "§ePlayer Can Place Item";
			else if(type == "ActNow")
				return "§eActive Now";
			else if(type == "Save")
				return "§eSave";
			else if(type == "UNA")
				return "§c##UNAVAILABLE##";
			else if(type == "EntCmd")
				return "§aEnter the command :";
			else if(type == "EntMsg")
				return "§aEnter the message to send :";
			else if(type == "Disable")
				return "§cDisable";
			else if(type == "Delete")
				return "§cDelete";
			else
				return "";
		}
		if(config.getString("editPlus.language").equals("FR"))
		{
			if(type == "AddItem")
				return "Ajouter un Item";
			else if(type == "RemoveItem")
				return "Supprimer un Item";
			else if(type == "MaterialType")
				return "§aMateriel : §e";
			else if(type == "MaterialDN")
				return "§aEntrez le Nom de votre item";
			else if(type == "MaterialLore")
				return "§aEntrez la description de votre item §7(// pour créer une nouvelle ligne)";
			else if(type == "NoMaterial")
				return "§cVous devez prendre l'item à ajouté en main pour effectuer cette commande !";
			else if(type == "DN")
				return "§aNom : §r";
			else if(type == "StateE")
				return "§6Etat : §aActivé";
			else if(type == "StateD")
				return "§6Etat : §cDésactivé";
			else if(type == "Servers")
				return "§aServeurs :";
			else if(type == "BungeeServer")
				return "§eServeur BungeeCord";
			else if(type == "BungeeTP")
				return "§eTeleportation via Bungeecord";
			else if(type == "WorldTP")
				return "§eTeleportation dans ce monde";
			else if(type == "World")
				return "§eMonde : §6";
			else if(type == "ExecuteCommand")
				return "§eCommande exécutée";
			else if(type == "Command")
				return "§eCommande : §6";
			else if(type == "SendM")
				return "§eMessage envoyé";
			else if(type == "GOJ")
				return "§eDonner à l'apparition";
			else if(type == "PCSIP")
				return "§eL'item peut être déplacé";
			else if(type == "PCDI")
				return "§eL'item peut être jeté";
			else if(type == "PCPI")
				return "§eL'item peut être placé";
			else if(type == "ActNow")
				return "§eActiver maintenant";
			else if(type == "Save")
				return "§eSauvegarder";
			else if(type == "UNA")
				return "§c##INDISPONIBLE##";
			else if(type == "EntCmd")
				return "§aEntrez la commande :";
			else if(type == "EntMsg")
				return "§aEntrez le message à envoyer :";
			else if(type == "Disable")
				return "§cDésactiver";
			else if(type == "Delete")
				return "§cSupprimer";
			else
				return "";
		}
		return "";
	}
	/**
	 * Covers the 36 main-inventory slots (hotbar 0-8 and storage 9-35), replacing every one with a
	 * pane.
	 */
	public static void SetSlot(Player p)
	{
		for(int i = 0; i <= 35; i++)
		{
			// A slot counts as free when empty or already holding a pane named " ", so repeated
			// calls keep earlier free markers free.
			if(p.getInventory().getItem(i) != null && !" ".equals(p.getInventory().getItem(i).getItemMeta().getDisplayName()))
			{
				// Occupied slots get a pane of damage 14 labelled unavailable; the original item
				// in that slot is overwritten, not kept.
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
					ItemMeta itemM = item.getItemMeta();
					itemM.setDisplayName(getMessage("UNA"));
				item.setItemMeta(itemM);
				p.getInventory().setItem(i, item);
			}
			else
			{
				// Free slots get a pane of damage 13 named " ", the name the check above uses to
				// recognise them.
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)13);
					ItemMeta itemM = item.getItemMeta();
					itemM.setDisplayName(" ");
				item.setItemMeta(itemM);
				p.getInventory().setItem(i, item);
			}
		}
	}
}
