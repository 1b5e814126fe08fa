/*
 * AddItem puts the session's display name and lore on a new stack made from the given one, stores
 * it in PlayerData, and lays out toggle icons whose lore reflects that PlayerData. getMessage
 * resolves every title and label from a key for the configured language. editInv turns each entry
 * of the "item" config section into an icon, in key order, inside a menu sized by getInvSize.
 * onClick maps a click in that menu back to its config key by display name and hands off to
 * EditItem.Edit. All static methods read the config through the static plugin reference the
 * constructor sets.
 */
package fr.BrideNor.EditPlus;

import fr.BrideNor.Cache.PlayerData;
import fr.BrideNor.ItemStack.ItemStackCreator;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the 54-slot editor menu and the placeholder inventory for slot choice; state lives in
 * static fields set by the constructor. Also builds the Edit Item menu from the "item" config
 * section and opens the per-item editor when one of its entries is clicked.
 */
public class EditInventory implements Listener
{
	/**
	 * Shared by every static method below; it stays null until an EditInventory is constructed, so
	 * the constructor must run before AddItem, getMessage, SetSlot or editInv.
	 */
	public static EditPlus pl;
	public EditInventory(EditPlus editPlus)
	{
		pl = editPlus;
	}
	/**
	 * Changes dataP before building the menu: it stores the named item, sets Active and clears
	 * TpWorldEdit. Layout: top row slots 0, 2, 4, 6 and 8 for server, BungeeCord teleport, world
	 * teleport, command and message; slots 27 to 35 in steps of two for slot, give on join and the
	 * three permissions; 49 holds the item, 52 save, 53 activate now.
	 */
	public static Inventory AddItem(Player p, ItemStack i, PlayerData dataP)
	{
		// Six rows of nine, held by the player and titled with the localized AddItem label.
		Inventory inv = Bukkit.createInventory(p, 54, getMessage("AddItem"));
		//Add Item
		ItemStack item = new ItemStack(i);
		ItemMeta itemM = item.getItemMeta();
			itemM.setDisplayName(dataP.getDisplayName());
			List<String> list = new ArrayList<>();
			// Lore arrives as one string with "//" between lines, for example "Fast//Sharp" gives
			// two lines; getLore must already be set or the split throws.
			for(String l : dataP.getLore().split("//"))
			{
				list.add(l);
			}
			itemM.setLore(list);
		item.setItemMeta(itemM);
		// The stored stack is this renamed one, the same object placed at slot 49.
		dataP.setItem(item);
		dataP.setTpWorldEdit(false);
		dataP.setActive(true);
		inv.setItem(49, item);
		//Bungeecord Server
		ItemStack bungee = new ItemStack(Material.DOUBLE_PLANT);
		ItemMeta bungeeM = bungee.getItemMeta();
			bungeeM.setDisplayName(getMessage("BungeeServer"));
			List<String> lore1 = new ArrayList<>();
				lore1.add(" ");
				// Shows the plugin-wide EditPlus.Bungeecord flag, not a per-player setting.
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
			// The server list appears only while the player's BungeeCord toggle is on; each entry
			// of EditPlus.servers becomes one bullet line, in list order.
			if(dataP.isBungeeCord())
			{
				List<String> lore2 = new ArrayList<>();
					lore2.add(" ");
					lore2.add(getMessage("Servers"));
					for(int ii = 0; ii <= EditPlus.servers.size()-1; ii++)
					{
						lore2.add("  §e- §6"+EditPlus.servers.get(ii));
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
		// Lines appear only while the toggle is on, and then the stored location must exist, since
		// its world name and block coordinates are read.
		if(dataP.isTPinWorld())
		{
			List<String> lore3 = new ArrayList<>();
				lore3.add(" ");
				lore3.add(getMessage("World") + dataP.getTpInWorld().getWorld().getName());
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
			// As with the message icon below, the detail line appears only while the toggle is on;
			// with it off the icon carries just its name.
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
			// Fixed label that does not go through getMessage, so it reads the same in both
			// languages.
			slotM.setDisplayName("§eSlot");
		slot.setItemMeta(slotM);
		inv.setItem(27, slot);
		
		//Give On join
		ItemStack giveOnJoin = new ItemStack(Material.MINECART);
		ItemMeta giveOnJoinM = giveOnJoin.getItemMeta();
			giveOnJoinM.setDisplayName(getMessage("GOJ"));
			List<String> lore7 = new ArrayList<>();
				lore7.add(" ");
				// The four icons from here to slot 35 share one pattern: a blank line, then the
				// enabled or disabled state label for the matching PlayerData flag.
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
	 * Looks the key up for the language in editPlus.language, read again on every call; only "EN"
	 * and "FR" are handled, and any other language or unknown key gives "". Keys are compared with
	 * ==, that is by reference, which matches here because every caller passes a string literal
	 * and Java interns literals.
	 */
	public static String getMessage(String type)
	{
		if(pl.getConfig().getString("editPlus.language").equals("EN"))
		{
			if(type == "AddItem")
				return "Add Item";
			else if(type == "EditItem")
				return "Edit Item";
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
		// Same key set as the EN branch, reached only when the language is not EN.
		if(pl.getConfig().getString("editPlus.language").equals("FR"))
		{
			if(type == "AddItem")
				return "Ajouter un Item";
			else if(type == "EditItem")
				return "Edition des Items";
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
	 * Fills main-inventory indexes 0 to 35 with panes so a slot can be chosen: a stack named
	 * anything but " " becomes a damage-14 pane with the UNA label, and an empty slot or a "
	 * "-named pane becomes a damage-13 pane named " ". The player's own items in those slots are
	 * overwritten.
	 */
	public static void SetSlot(Player p)
	{
		for(int i = 0; i <= 35; i++)
		{
			// Because free panes carry the name " ", running this twice keeps free slots free and
			// taken slots marked; for example a sword at 3 becomes the UNA pane and an empty 4 the
			// blank one.
			if(p.getInventory().getItem(i) != null && !" ".equals(p.getInventory().getItem(i).getItemMeta().getDisplayName()))
			{
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)14);
					ItemMeta itemM = item.getItemMeta();
					itemM.setDisplayName(getMessage("UNA"));
				item.setItemMeta(itemM);
				p.getInventory().setItem(i, item);
			}
			else
			{
				ItemStack item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)13);
					ItemMeta itemM = item.getItemMeta();
					itemM.setDisplayName(" ");
				item.setItemMeta(itemM);
				p.getInventory().setItem(i, item);
			}
		}
	}
	/**
	 * Builds the menu onClick listens for: no holder, the localized EditItem title, and one icon
	 * per config entry, filled from slot 0 upward.
	 */
	public static Inventory editInv(Player p) {
		// Declared outside the entry loop, so values carry over: a banner whose color or pattern
		// code matches nothing reuses the value from the last match, or null if there was none
		// yet.
		DyeColor color = null, baseColor = null;
		PatternType PatternIdentifier = null;
		Inventory inv = Bukkit.createInventory(null, getInvSize(), getMessage("EditItem"));
		// Next free menu index; it grows by one for each entry placed, whatever branch placed it.
		int slot = 0;
		
		ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
		  // getKeys(false) gives only the direct children of "item", each an entry whose fields
		  // sit under it as Material, Amount, DisplayName, Lore and the banner keys.
		  for (String item : section.getKeys(false)) {
			  // The menu holds 54 slots at most, so entries past the 54th are not listed.
			  if(slot > 53) break;
			  // Material is stored as "numericId:data"; "1:2" gives material 1 and V 2, and a
			  // value without a colon makes the [1] index throw.
			  String m = section.getString(item + ".Material");
			  int amount = section.getInt(item + ".Amount");
			  // The § reset prefix becomes part of the shown name; onClick rebuilds the same
			  // string to find the entry, so the two must change together.
			  String disp = "§r" + section.getString(item + ".DisplayName").replace("&", "§");
			  // Only the first lore line gets the prefix, since it is added before the split.
			  String lore = "§r" + section.getString(item + ".Lore").replace("&", "§");
			  List<String> list = new ArrayList<>();
			  for (String l : lore.split("//")) {
				  list.add(l);
			  }
			  int material = Integer.valueOf(m.split(":")[0]);
			  int V = Integer.valueOf(m.split(":")[1]);
			  // Banners take the branch below because they need a base color and patterns; every
			  // other material goes through ItemStackCreator.createItemStack.
			  if(Material.getMaterial(material) != Material.BANNER) {
				  // A positive data value uses the overload that takes V; 0 or less uses the one
				  // without it.
				  if(V > 0) {
					  inv.setItem(slot, ItemStackCreator.createItemStack(Material.getMaterial(material), V, amount, disp, list));
					  slot = slot + 1;
				  }else {
					  inv.setItem(slot, ItemStackCreator.createItemStack(Material.getMaterial(material), amount, disp, list));
					  slot = slot + 1;
				  }
			  }else {
				  // Color names are lowercase English with a space in two-word names, as in "light
				  // blue"; "light gray" maps to SILVER.
				  String d = section.getString(item + ".BannerBaseColor");
				  List<String> bannerPatterns = section.getStringList(item + ".BannerPatterns");
				  List<Pattern> patterns = new ArrayList<>();
				  // The base color is looked up once, before the pattern entries, so a banner
				  // without patterns gets it too.
				  if(d.equals("white")) baseColor = DyeColor.WHITE;
				  if(d.equals("orange")) baseColor = DyeColor.ORANGE;
				  if(d.equals("magenta")) baseColor = DyeColor.MAGENTA;
				  if(d.equals("light blue")) baseColor = DyeColor.LIGHT_BLUE;
				  if(d.equals("yellow")) baseColor = DyeColor.YELLOW;
				  if(d.equals("lime")) baseColor = DyeColor.LIME;
				  if(d.equals("pink")) baseColor = DyeColor.PINK;
				  if(d.equals("gray")) baseColor = DyeColor.GRAY;
				  if(d.equals("light gray")) baseColor = DyeColor.SILVER;
				  if(d.equals("cyan")) baseColor = DyeColor.CYAN;
				  if(d.equals("purple")) baseColor = DyeColor.PURPLE;
				  if(d.equals("blue")) baseColor = DyeColor.BLUE;
				  if(d.equals("brown")) baseColor = DyeColor.BROWN;
				  if(d.equals("green")) baseColor = DyeColor.GREEN;
				  if(d.equals("red")) baseColor = DyeColor.RED;
				  if(d.equals("black")) baseColor = DyeColor.BLACK;
				  // Each pattern entry is "code:color", for example "bs:red" adds a red
				  // STRIPE_BOTTOM; patterns are added in list order.
				  for (int i = 0; i <= bannerPatterns.size()-1; i++) {
					  String pa = bannerPatterns.get(i);
					  String pat = pa.split(":")[0];
					  String col = pa.split(":")[1];
					  if(col.equals("white")) color = DyeColor.WHITE;
					  if(col.equals("orange")) color = DyeColor.ORANGE;
					  if(col.equals("magenta")) color = DyeColor.MAGENTA;
					  if(col.equals("light blue")) color = DyeColor.LIGHT_BLUE;
					  if(col.equals("yellow")) color = DyeColor.YELLOW;
					  if(col.equals("lime")) color = DyeColor.LIME;
					  if(col.equals("pink")) color = DyeColor.PINK;
					  if(col.equals("gray")) color = DyeColor.GRAY;
					  if(col.equals("light gray")) color = DyeColor.SILVER;
					  if(col.equals("cyan")) color = DyeColor.CYAN;
					  if(col.equals("purple")) color = DyeColor.PURPLE;
					  if(col.equals("blue")) color = DyeColor.BLUE;
					  if(col.equals("brown")) color = DyeColor.BROWN;
					  if(col.equals("green")) color = DyeColor.GREEN;
					  if(col.equals("red")) color = DyeColor.RED;
					  if(col.equals("black")) color = DyeColor.BLACK;
					if(pat.equals("b")) PatternIdentifier = PatternType.BASE;
					if(pat.equals("bl")) PatternIdentifier = PatternType.SQUARE_BOTTOM_LEFT;
					if(pat.equals("br")) PatternIdentifier = PatternType.SQUARE_BOTTOM_RIGHT;
					if(pat.equals("tl")) PatternIdentifier = PatternType.SQUARE_TOP_LEFT;
					if(pat.equals("tr")) PatternIdentifier = PatternType.SQUARE_TOP_RIGHT;
					if(pat.equals("bs")) PatternIdentifier = PatternType.STRIPE_BOTTOM;
					if(pat.equals("ts")) PatternIdentifier = PatternType.STRIPE_TOP;
					if(pat.equals("ls")) PatternIdentifier = PatternType.STRIPE_LEFT;
					if(pat.equals("rs")) PatternIdentifier = PatternType.STRIPE_RIGHT;
					if(pat.equals("cs")) PatternIdentifier = PatternType.STRIPE_CENTER;
					if(pat.equals("ms")) PatternIdentifier = PatternType.STRIPE_MIDDLE;
					if(pat.equals("drs")) PatternIdentifier = PatternType.STRIPE_DOWNRIGHT;
					if(pat.equals("dls")) PatternIdentifier = PatternType.STRIPE_DOWNLEFT;
					if(pat.equals("ss")) PatternIdentifier = PatternType.STRIPE_SMALL;
					if(pat.equals("cr")) PatternIdentifier = PatternType.CROSS;
					if(pat.equals("sc")) PatternIdentifier = PatternType.STRAIGHT_CROSS;
					if(pat.equals("bt")) PatternIdentifier = PatternType.TRIANGLE_BOTTOM;
					if(pat.equals("tt")) PatternIdentifier = PatternType.TRIANGLE_TOP;
					if(pat.equals("bts")) PatternIdentifier = PatternType.TRIANGLES_BOTTOM;
					if(pat.equals("tts")) PatternIdentifier = PatternType.TRIANGLES_TOP;
					if(pat.equals("ld")) PatternIdentifier = PatternType.DIAGONAL_LEFT;
					if(pat.equals("rd")) PatternIdentifier = PatternType.DIAGONAL_RIGHT;
					if(pat.equals("lud")) PatternIdentifier = PatternType.DIAGONAL_LEFT_MIRROR;
					if(pat.equals("rud")) PatternIdentifier = PatternType.DIAGONAL_RIGHT_MIRROR;
					if(pat.equals("mc")) PatternIdentifier = PatternType.CIRCLE_MIDDLE;
					if(pat.equals("mr")) PatternIdentifier = PatternType.RHOMBUS_MIDDLE;
					if(pat.equals("vh")) PatternIdentifier = PatternType.HALF_VERTICAL;
					if(pat.equals("hh")) PatternIdentifier = PatternType.HALF_HORIZONTAL;
					if(pat.equals("vhr")) PatternIdentifier = PatternType.HALF_VERTICAL_MIRROR;
					if(pat.equals("hhb")) PatternIdentifier = PatternType.HALF_HORIZONTAL_MIRROR;
					if(pat.equals("bo")) PatternIdentifier = PatternType.BORDER;
					if(pat.equals("cbo")) PatternIdentifier = PatternType.CURLY_BORDER;
					if(pat.equals("cre")) PatternIdentifier = PatternType.CREEPER;
					if(pat.equals("gra")) PatternIdentifier = PatternType.GRADIENT;
					if(pat.equals("gru")) PatternIdentifier = PatternType.GRADIENT_UP;
					if(pat.equals("bri")) PatternIdentifier = PatternType.BRICKS;
					if(pat.equals("sku")) PatternIdentifier = PatternType.SKULL;
					if(pat.equals("flo")) PatternIdentifier = PatternType.FLOWER;
					if(pat.equals("moj")) PatternIdentifier = PatternType.MOJANG;
					  // The pattern is built from whatever color and type are current, so an entry
					  // is added even when its code matched nothing.
					  patterns.add(new Pattern(color, PatternIdentifier));
				  }
				  // One slot per banner, however many patterns it has.
				  inv.setItem(slot, ItemStackCreator.createBanner(amount, disp, list, baseColor, patterns));
				  slot = slot + 1;
			  }
		  }
		  return inv;
	}
	/**
	 * Rounds the item count up to whole rows of nine slots, for example 10 items
	 * give 18; 46 or more give 54, and items past slot 53 do not fit.
	 */
	private static int getInvSize() {
		// Counts every key, including any beyond the 54 that editInv can show.
		int itemC = 0;
		ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
		  for (String item : section.getKeys(false)) {
			  itemC = itemC + 1;
		  }
		  
		  if(itemC <= 9) {
			  return 9;
		  }else if(itemC <= 18) {
			  return 18;
		  }else if(itemC <= 27) {
			  return 27;
		  }else if(itemC <= 36) {
			  return 36;
		  }else if(itemC <= 45) {
			  return 45;
		  }else if(itemC > 45) {
			  return 54;
		  }else {
			  return 9;
		  }
	}
	   @EventHandler
	   public void onClick(InventoryClickEvent e) {
	     Player p = (Player) e.getWhoClicked();
	     // Acts only on the menu editInv built, recognized by its localized title.
	     if(e.getInventory().getTitle() == getMessage("EditItem")) {
	    	  
	    	  ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
	     // Cancelled before the checks below, so no click in this menu can move an item, even on
	     // an empty slot.
	     e.setCancelled(true);
	     // Empty slots or clicks outside the inventory carry no display name to match
	     if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
	    	 return;
	     }
	     // Entries are tried in config order and the first whose prefixed name is contained in the
	     // clicked name wins; with names "Sword" and "Sword II", clicking "Sword II" opens "Sword"
	     // if that key comes first.
	     for(String item : section.getKeys(false)) {
	    	 if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§r" + section.getString(item + ".DisplayName").replace("&", "§"))) {
	    		 // The player's PlayerData must already exist through
	    		 // PlayerDataManager.createPlayerData, since it is used without a null check.
	    		 PlayerData dataP = pl.dataPlayers.get(p);
	    		 p.openInventory(EditItem.Edit(p, e.getCurrentItem(), dataP, item));
	    		 // Set after the editor opens; the return stops the search at the first match.
	    		 dataP.state = "edit";
	    		 return;
	    	 }
	     }
	     }
	 }
}
