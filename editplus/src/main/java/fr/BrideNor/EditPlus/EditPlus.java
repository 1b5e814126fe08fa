/*
 * Bukkit plugin main class that gives configured items to players and talks to a BungeeCord proxy.
 * Enabling reads the config, optionally opens the BungeeCord channel, creates player data for
 * anyone already online, and registers the command and the listeners. On each join the player's
 * inventory is wiped and refilled from the "item" config section, and drops of those items can be
 * cancelled. getServers sends a request whose reply later arrives in onPluginMessageReceived and
 * fills the static servers list, while getMessage serves the user-facing strings in English or
 * French.
 */
package fr.BrideNor.EditPlus;

import com.google.common.collect.Iterables;

import fr.BrideNor.Cache.PlayerData;
import fr.BrideNor.Cache.PlayerDataManager;
import fr.BrideNor.ItemStack.ItemStackCreator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class EditPlus extends JavaPlugin implements Listener, PluginMessageListener {
	
	/**
	 * Scratch values that give overwrites while parsing banner entries; they persist between
	 * calls, so a colour or pattern name that matches no branch keeps the value left by an earlier
	 * entry, or null if none was ever set.
	 */
	private DyeColor color;
	private DyeColor baseColor;
	private PatternType PatternIdentifier;

	/**
	 * Built while the plugin object is constructed, before onEnable, with this plugin passed in.
	 */
	public PlayerDataManager dataManager = new PlayerDataManager(this);	
	/**
	 * Per-player state keyed by the Player object; onEnable reads an entry straight after
	 * createPlayerData, so it relies on that call having put the entry here.
	 */
	public Map<Player, PlayerData> dataPlayers = new HashMap<>();

	/**
	 * Set at the start of onEnable; static callers such as getServers and connectToBungeeServer
	 * get null before that.
	 */
	public static EditPlus instance;
	public static EditPlus getInstance() {
		return instance;
	}

	/**
	 * Copied from the config once in onEnable, so a later config change does not alter these
	 * flags.
	 */
	public static boolean Bungeecord;
	public static boolean updateCheck;
	/**
	 * Becomes true only when the update check runs and reports a newer version.
	 */
	public static boolean update = false;

	@Override
	public void onEnable() {
		instance = this;
		// Must run before the getBoolean calls so that a first start reads the bundled default
		// config rather than missing keys.
		this.saveDefaultConfig();
		Bungeecord = getConfig().getBoolean("editPlus.bungeeMode");
		updateCheck = getConfig().getBoolean("editPlus.UpdateCheck");
		// Incoming messages are only delivered when bungee mode is on, so the servers list stays
		// empty otherwise.
		if(Bungeecord) {
			this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
			this.getServer().getMessenger().registerIncomingPluginChannel(this, "BungeeCord", this);
		}
		// Players already online, such as after a reload, get no join event, so their data is
		// created here and their command-entry state is reset.
		for(Player ps : Bukkit.getOnlinePlayers()) {
			this.dataManager.createPlayerData(ps);
			PlayerData dataP = this.dataPlayers.get(ps);
			dataP.setCommandEnter(false);
		}
		this.getServer().getPluginManager().registerEvents(this, this);
		// The executor and the listener registered below are two separate EditPlusCommand
		// instances, so any fields they hold are not shared between them.
		this.getCommand("editplus").setExecutor(new EditPlusCommand(this));
		this.getCommand("editplus").setTabCompleter(new EditPlusTab());
		this.getServer().getPluginManager().registerEvents(new EditPlusCommand(this), this);
		// EditItem goes before InventoryClick: both take chat, and the editor's input must reach
		// EditItem first.
		this.getServer().getPluginManager().registerEvents(new EditItem(this), this);
		this.getServer().getPluginManager().registerEvents(new InventoryClick(this), this);
		this.getServer().getPluginManager().registerEvents(new EditPlusListener(this), this);
		this.getServer().getPluginManager().registerEvents(new RemoveInventory(this), this);
		this.getServer().getPluginManager().registerEvents(new EditInventory(this), this);
		// The console warning is printed only when the config enables the check and
		// PluginUpdater.check returns true.
		if (updateCheck) {
			if (PluginUpdater.check()) {
				update = true;
				Bukkit.getConsoleSender().sendMessage("§6EditPlus §7| §cA new update is available!");
				Bukkit.getConsoleSender().sendMessage("§6EditPlus §7| §cPlease update your plugin!");
				Bukkit.getConsoleSender().sendMessage("§6EditPlus §7| §cYou will get no support for this version!");
			}
		}
	}
	
	
	@Override
	public void onDisable() {
		// Mirrors the loop in onEnable, dropping the data of everyone still connected.
		for(Player ps : Bukkit.getOnlinePlayers()) {
			this.dataManager.removePlayerData(ps);
		}
	}



	/**
	 * Walks every direct child of "item" and places only those marked both Active and GiveOnJoin
	 * into the player's inventory, overwriting whatever is in the target slot.
	 */
	public void give(Player p) {
		ConfigurationSection section = this.getConfig().getConfigurationSection("item");
		for(String item : section.getKeys(false)) {
			boolean actif = section.getBoolean(item + ".Active");
			if (actif) {
				boolean join = section.getBoolean(item + ".GiveOnJoin");
				if (join) {
					String m = section.getString(item + ".Material");
					int amount = section.getInt(item + ".Amount");
					// The "&" codes become section-sign colour codes, and a leading reset is
					// added; for example "&6Compass" becomes "§r§6Compass", which is also the
					// exact form onDrop compares against.
					String disp = "§r" + section.getString(item + ".DisplayName").replace("&", "§");
					String lore = "§r" + section.getString(item + ".Lore").replace("&", "§");
					// Slot is 1-based in the config, so Slot 1 becomes inventory index 0.
					int pos = section.getInt(item +".Slot") - 1;
					List<String> list = new ArrayList<>();
					// The reset prefix is added before splitting, so only the first lore line
					// carries it; "&aHi//&7there" gives "§r§aHi" and "§7there".
					for (String l : lore.split("//")) {
						list.add(l);
					}
					// Material is read as "id:data" by numeric id; it must contain a colon, since
					// index 1 is read unconditionally.
					int material = Integer.valueOf(m.split(":")[0]);
					int v = Integer.valueOf(m.split(":")[1]);
					if (Material.getMaterial(material) != Material.BANNER) {
						// A data value above zero selects the variant overload, so "35:14" passes
						// 14, while "35:0" uses the plain overload.
						if (v > 0) {
							p.getInventory().setItem(pos, ItemStackCreator.createItemStack(Material.getMaterial(material), v, amount, disp, list));
						} else {
							p.getInventory().setItem(pos, ItemStackCreator.createItemStack(Material.getMaterial(material), amount, disp, list));
						}
					} else {
						// BannerBaseColor takes lowercase names with spaces; "light gray" maps to
						// SILVER.
						String data = section.getString(item + ".BannerBaseColor");
						List<String> bannerPatterns = section.getStringList(item + ".BannerPatterns");
						List<Pattern> patterns = new ArrayList<>();
						// The base colour is looked up once, before the pattern entries, so a banner
						// without patterns gets it too.
						if(data.equals("white")) baseColor = DyeColor.WHITE;
						if(data.equals("orange")) baseColor = DyeColor.ORANGE;
						if(data.equals("magenta")) baseColor = DyeColor.MAGENTA;
						if(data.equals("light blue")) baseColor = DyeColor.LIGHT_BLUE;
						if(data.equals("yellow")) baseColor = DyeColor.YELLOW;
						if(data.equals("lime")) baseColor = DyeColor.LIME;
						if(data.equals("pink")) baseColor = DyeColor.PINK;
						if(data.equals("gray")) baseColor = DyeColor.GRAY;
						if(data.equals("light gray")) baseColor = DyeColor.SILVER;
						if(data.equals("cyan")) baseColor = DyeColor.CYAN;
						if(data.equals("purple")) baseColor = DyeColor.PURPLE;
						if(data.equals("blue")) baseColor = DyeColor.BLUE;
						if(data.equals("brown")) baseColor = DyeColor.BROWN;
						if(data.equals("green")) baseColor = DyeColor.GREEN;
						if(data.equals("red")) baseColor = DyeColor.RED;
						if(data.equals("black")) baseColor = DyeColor.BLACK;
						// Runs once per entry, so an empty BannerPatterns list gives a banner with
						// only its base colour.
						for(int i=0; i <= bannerPatterns.size()-1 ; i++) {
							String pa = bannerPatterns.get(i);
							// Each entry is "code:colour"; for example "cr:red" yields a red CROSS
							// pattern, and patterns are added in list order.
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
							patterns.add(new Pattern(color, PatternIdentifier));
						}
						// The banner path ignores the data value after the colon in Material.
						p.getInventory().setItem(pos, ItemStackCreator.createBanner(amount, disp, list, baseColor, patterns));
					}
				}
			}
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Data is created before the wipe and refill, and every join clears the whole inventory,
		// so only configured items remain.
		this.dataManager.createPlayerData(p);
		p.getInventory().clear();
		give(p);
	}
	
	/**
	 * Reads the config on each call rather than the Bungeecord flag, so it shows the current
	 * config value, which can differ from the mode captured at enable.
	 */
	public String getBungeeMode() {
		boolean bungee = getConfig().getBoolean("editPlus.bungeeMode");
		if (bungee) {
			return "§eEnable";
		}
		return "§cDisable";
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// Matching is by display name alone, so any item carrying the same name is treated as the
		// configured one.
		ConfigurationSection section = this.getConfig().getConfigurationSection("item");
		for(String item : section.getKeys(false)) {
			String disp = "§r" + section.getString(item + ".DisplayName").replace("&", "§");
			if (disp.equals(e.getItemDrop().getItemStack().getItemMeta().getDisplayName())) {
				boolean dropItem = section.getBoolean(item + ".PlayerCanDropItem");
				// Several entries can match the same name; one with PlayerCanDropItem false
				// cancels the drop, and a later matching entry set to true does not undo it.
				if (!dropItem) {
					e.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Filled only by replies to getServers; it holds the last reply's names.
	 */
	public static List<String> servers = new ArrayList<>();

	/**
	 * Each reply replaces the static list with the servers the proxy names.
	 */
	public void onPluginMessageReceived(String channel, Player player, byte[] message) {
		try {
			if (channel.equals("BungeeCord")) {
  
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
				// A reply starts with the subchannel name, followed for GetServers by one string
				// of names; other subchannels are ignored.
				String subchannel = in.readUTF();
				if (subchannel.equals("GetServers")) {
					String serverList = in.readUTF();
					// Cleared before parsing so each reply fully replaces the list.
					servers.clear();
					if (serverList.contains(",")) {
						int i = 0;
						// Names are split on comma plus space; "lobby, survival" gives "lobby" and
						// "survival", while a reply with no comma is added as one name.
						while (i < serverList.split(", ").length) {
							servers.add(serverList.split(", ")[i]);
							i++;
						}
					} else {
						servers.add(serverList);
					}
				}
			}
		}
		catch (Exception e) {
			// Any read failure is only printed, so the list may be left empty or partly filled.
			e.printStackTrace();
		}
	}

	/**
	 * Only sends the request; the answer comes back later through onPluginMessageReceived, so
	 * servers is not updated when this returns.
	 */
	public static void getServers() {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bo);
			out.writeUTF("GetServers");
			// Plugin messages travel over a player's connection, so the request is sent through
			// the first online player.
			Player player = Iterables.getFirst(Bukkit.getOnlinePlayers(), null);
			player.sendPluginMessage(getInstance(), "BungeeCord", bo.toByteArray());
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static boolean connectToBungeeServer(Player player, String server) {

		try {
			Messenger messenger = Bukkit.getMessenger();

			// Registers the outgoing channel on demand, so this also works when bungee mode was
			// off at enable.
			if (!messenger.isOutgoingChannelRegistered(getInstance(), "BungeeCord")) {
				messenger.registerOutgoingPluginChannel(getInstance(), "BungeeCord");
			}
			// An empty name is reported to the player in French and nothing is sent.
			if (server.length() == 0) {
				player.sendMessage("§cLe nom du serveur est vide!");
				return false;
			}
			ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(byteArray);

			// The proxy expects the "Connect" subchannel followed by the target server name,
			// written in that order.
			out.writeUTF("Connect");
			out.writeUTF(server);

			player.sendPluginMessage(getInstance(), "BungeeCord", byteArray.toByteArray());

			// True means the message was sent, not that the proxy moved the player.
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the text for a key in the language named by editPlus.language, EN or FR; any other
	 * language, or a key not listed, yields the empty string.
	 */
	public String getMessage(String type) {
		if (getConfig().getString("editPlus.language").equals("EN")) {
			if (type == "AddItem") return "Add Item";
			if (type == "RemoveItem") return "Remove Item";
			if (type == "MaterialType") return "§aMaterial : §e";
			if (type == "MaterialDN") return "§aEnter the DisplayName of the item";
			if (type == "MaterialLore") return "§aEnter the Lore of the item §7(// for new ligne)";
			if (type == "NoMaterial") return "§cYou must take the item to be added in hand to make this command !";
			if (type == "DN") return "§aDisplayName : §r";
			if (type == "StateE") return "§6State : §aEnable";
			if (type == "StateD") return "§6State : §cDisable";
			if (type == "Servers") return "§aServers :";
			if (type == "BungeeServer") return"§eBungeeCord Server";
			if (type == "BungeeTP") return "§eBungeeCord Teleport";
			if (type == "WorldTP") return "§eWorld Teleportation";
			if (type == "World") return "§eWorld : §6";
			if (type == "ExecuteCommand") return"§eExecute Command";
			if (type == "Command") return "§eCommand : §6";
			if (type == "SendM") return "§eSend Message";
			if (type == "GOJ") return "§eGive On Join";
			if (type == "PCSIP") return "§ePlayer Can Switch Item's Place";
			if (type == "PCDI") return "§ePlayer Can Drop Item";
			if (type == "PCPI") return "§ePlayer Can Place Item";
			if (type == "ActNow") return "§eActive Now";
			if (type == "Save") return "§eSave";
			if (type == "UNA") return "§c##UNAVAILABLE##";
			if (type == "EntCmd") return "§aEnter the command :";
			if (type == "EntMsg") return "§aEnter the message to send :";
			if (type == "Disable") return "§cDisable";
			if (type == "Disable2") return "§cDisable §e";
			if (type == "Delete") return "§cDelete";
		}
		if (getConfig().getString("editPlus.language").equals("FR")) {
			if (type == "AddItem") return "Ajouter un Item";
			if (type == "RemoveItem") return "Supprimer un Item";
			if (type == "MaterialType") return "§aMateriel : §e";
			if (type == "MaterialDN") return "§aEntrez le Nom de votre item";
			if (type == "MaterialLore") return "§aEntrez la description de votre item §7(// pour créer une nouvelle ligne)";
			if (type == "NoMaterial") return "§cVous devez prendre l'item à ajouté en main pour effectuer cette commande !";
			if (type == "DN") return "§aNom : §r";
			if (type == "StateE") return "§6Etat : §aActivé";
			if (type == "StateD") return "§6Etat : §cDésactivé";
			if (type == "Servers") return "§aServeurs :";
			if (type == "BungeeServer") return"§eServeur BungeeCord";
			if (type == "BungeeTP") return "§eTeleportation via Bungeecord";
			if (type == "WorldTP") return "§eTeleportation dans ce monde";
			if (type == "World") return "§eMonde : §6";
			if (type == "ExecuteCommand") return"§eCommande exécutée";
			if (type == "Command") return "§eCommande : §6";
			if (type == "SendM") return "§eMessage envoyé";
			if (type == "GOJ") return "§eDonner à l'apparition";
			if (type == "PCSIP") return "§eL'item peut être déplacé";
			if (type == "PCDI") return "§eL'item peut être jeté";
			if (type == "PCPI") return "§eL'item peut être placé";
			if (type == "ActNow") return "§eActiver maintenant";
			if (type == "Save") return "§eSauvegarder";
			if (type == "UNA") return "§c##INDISPONIBLE##";
			if (type == "EntCmd") return "§aEntrez la commande :";
			if (type == "EntMsg") return "§aEntrez le message à envoyer :";
			if (type == "Disable") return "§cDésactiver";
			if (type == "Disable2") return "§cDésactiver §e";
			if (type == "Delete") return "§cSupprimer";
		}

		return "";
	}
}
