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
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Builds the item-editing menu from the "item" config section and opens the per-item editor when
 * one of its entries is clicked.
 */
public class EditInventory implements Listener {
	public static EditPlus pl;
	public static FileConfiguration config;
	
	
	/**
	 * Stores the plugin and its config in static fields, so the static menu methods work only
	 * after this constructor has run.
	 */
	public EditInventory(EditPlus plhz) {
		pl = plhz;
		config = pl.getConfig();
	}
	public static Inventory editInv(Player p) {
		DyeColor color = null, baseColor = null;
		PatternType PatternIdentifier = null;
		Inventory inv = Bukkit.createInventory(null, setInvSlot(), getMessage("EditItem"));
		int slot = 0;
		
		ConfigurationSection section = config.getConfigurationSection("item");
		  for (String item : section.getKeys(false)) {
			  String m = section.getString(item + ".Material");
			  int amount = section.getInt(item + ".Amount");
			  String disp = "§r" + section.getString(item + ".DisplayName").replace("&", "§");
			  String lore = "§r" + section.getString(item + ".Lore").replace("&", "§");
			  List<String> list = new ArrayList();
			  for (String l : lore.split("//")) {
				  list.add(l);
			  }
			  // Material is written as "id:data", for example "35:14" gives id 35 and data value
			  // 14; a value without a colon or with non-numeric parts throws here.
			  int material = Integer.valueOf(m.split(":")[0]);
			  int V = Integer.valueOf(m.split(":")[1]);
			  if(Material.getMaterial(material) != Material.BANNER) {
				  // A data value of zero or less uses the overload that takes no data value.
				  if(V > 0) {
					  inv.setItem(slot, ItemStackCreator.createItemStack(Material.getMaterial(material), V, amount, disp, list));
					  slot = slot + 1;
				  }else {
					  inv.setItem(slot, ItemStackCreator.createItemStack(Material.getMaterial(material), amount, disp, list));
					  slot = slot + 1;
				  }
			  }else {
				  // Banners ignore the data value and are built from BannerBaseColor and
				  // BannerPatterns instead.
				  String d = section.getString(item + ".BannerBaseColor");
				  List<String> ll = section.getStringList(item + ".BannerPatterns");
				  List<Pattern> patte = new ArrayList();
				  // Each pattern entry is "code:color", for example "bl:red" adds a red
				  // bottom-left square; entries are applied in list order.
				  for (int i = 0; i <= ll.size()-1; i++) {
					  String pa = ll.get(i);
					  String pat = pa.split(":")[0];
					  String col = pa.split(":")[1];
					  // Color, base color and pattern type are declared outside the item loop, so
					  // an unknown name keeps the value matched by an earlier entry or item, and
					  // stays null if nothing matched yet.
					  if(col.equals("white")) color = DyeColor.WHITE;
					  if(col.equals("orange")) color = DyeColor.ORANGE;
					  if(col.equals("magenta")) color = DyeColor.MAGENTA;
					  if(col.equals("light blue")) color = DyeColor.LIGHT_BLUE;
					  if(col.equals("yellow")) color = DyeColor.YELLOW;
					  if(col.equals("lime")) color = DyeColor.LIME;
					  if(col.equals("pink")) color = DyeColor.PINK;
					  if(col.equals("gray")) color = DyeColor.GRAY;
					  // "light gray" maps to SILVER, the constant this API uses for that dye.
					  if(col.equals("light gray")) color = DyeColor.SILVER;
					  if(col.equals("cyan")) color = DyeColor.CYAN;
					  if(col.equals("purple")) color = DyeColor.PURPLE;
					  if(col.equals("blue")) color = DyeColor.BLUE;
					  if(col.equals("brown")) color = DyeColor.BROWN;
					  if(col.equals("green")) color = DyeColor.GREEN;
					  if(col.equals("red")) color = DyeColor.RED;
					  if(col.equals("black")) color = DyeColor.BLACK;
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
					  patte.add(new Pattern(color, PatternIdentifier));
				  }
				  // Each item takes the next slot in config key order; the click handler matches
				  // by display name, not by slot.
				  inv.setItem(slot, ItemStackCreator.createBanner(amount, disp, list, baseColor, patte));
				  slot = slot + 1;
			  }
		  }
		  return inv;
	}
	/**
	 * Rounds the item count up to a multiple of nine rows-worth of slots, for example 10 items
	 * give 18; 46 or more give 54, and items past slot 53 do not fit.
	 */
	private static int setInvSlot() {
		int itemC = 0;
		ConfigurationSection section = config.getConfigurationSection("item");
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
	/**
	 * Returns an empty title for an unknown language or type. The type is compared with ==, so it
	 * matches only when the caller passes the same string instance, as the literal "EditItem" here
	 * does.
	 */
	public static String getMessage(String type) {
		String M = "";
		if(config.getString("editPlus.language").equals("EN") && type == "EditItem") {
			M = "Edit Item";
		}else if(config.getString("editPlus.language").equals("FR") && type == "EditItem") {
			M = "Edition des Items";
		}
		return M;
	}
	   @EventHandler
	   public void onClick(InventoryClickEvent e) {
	     Player p = (Player) e.getWhoClicked();
	     // Identifies this menu by comparing the title with == against the string returned by
	     // getMessage, so the match depends on both being the same instance.
	     if(e.getInventory().getTitle() == getMessage("EditItem")) {
	    	  
	    	  ConfigurationSection section = config.getConfigurationSection("item");
	     // Cancels every click in the menu so items cannot be taken out or moved in.
	     e.setCancelled(true);
	     // Empty slots or clicks outside the inventory carry no display name to match
	     if(e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !e.getCurrentItem().getItemMeta().hasDisplayName()) {
	    	 return;
	     }
	     for(String item : section.getKeys(false)) {
	    	 // Uses contains rather than equals, so if one display name contains another, the
	    	 // first matching key in config order wins.
	    	 if(e.getCurrentItem().getItemMeta().getDisplayName().contains("§r" + section.getString(item + ".DisplayName").replace("&", "§"))) {
	    		 // Assumes the clicking player already has an entry in dataPlayers.
	    		 PlayerData dataP = (PlayerData) pl.dataPlayers.get(p);
	    		 p.openInventory(EditItem.Edit(p, e.getCurrentItem(), dataP, item));
	    		 // The state is set after the editor inventory is opened.
	    		 dataP.state = "edit";
	    		 return;
	    	 }
	     }
	     }
	 }
}
