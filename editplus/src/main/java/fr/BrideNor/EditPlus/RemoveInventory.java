/*
 * Builds and runs a nine-slot menu for deleting configured items. removeInventory puts a barrier
 * "Delete" button in the last slot. A click in the player's own inventory copies that stack into
 * the first empty slot from 0 to 7. A click on the button deletes from the config every entry
 * whose formatted display name appears in a queued stack, then closes the menu. The titles come
 * from a static config set by the constructor, so removeInventory needs an instance to have been
 * created first, and every click in the menu is cancelled, so stacks are copied rather than moved.
 */
package fr.BrideNor.EditPlus;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RemoveInventory implements Listener {
	public EditPlus pl;

	private int size;
	
	/**
	 * Static so the static builder and getMessage can reach it; the constructor assigns it.
	 */
	private static FileConfiguration config;
	
	public RemoveInventory(EditPlus editPlus) {
		pl = editPlus;
		config = pl.getConfig();
	}

	public static Inventory removeInventory(Player p) {
		final Inventory inv = Bukkit.createInventory(p, 9, getMessage("RemoveItem"));
		final ItemStack del = new ItemStack(Material.BARRIER);
		final ItemMeta delM = del.getItemMeta();
        delM.setDisplayName(getMessage("Delete"));
        del.setItemMeta(delM);
		inv.setItem(8, del);
	    return inv;
	}

	/**
	 * Returns the empty string for an unknown language or an unknown message type.
	 */
	private static String getMessage(String type) {
        if (config.getString("editPlus.language").equals("EN")) {
          if (type == "RemoveItem")  return "Remove Item";
          if (type == "Delete") return "§cDelete";
        }
        
        if (config.getString("editPlus.language").equals("FR")) {
          if (type == "RemoveItem")  return "Supprimer un Item";
          if (type == "Delete") return "§cSupprimer";
        }
        return "";
      }
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		final Player p = (Player)e.getWhoClicked();
		
		// The menu is recognised by comparing the open view's title with the plugin's "RemoveItem"
		// message.
		if (p.getOpenInventory().getTitle() == pl.getMessage("RemoveItem")) {
				e.setCancelled(true);
				// An empty slot, or a click outside the window, has nothing to queue or delete.
				if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
				if (e.getCurrentItem().getType() == Material.BARRIER || e.getCurrentItem().getItemMeta().getDisplayName() == pl.getMessage("Delete")) {
					// size counts the queued stacks: it starts at 8 and drops by one for each
					// empty slot among 0–8, with slot 8 holding the button. With stacks in slots
					// 0–2, slots 3–7 are empty, so size is 8 − 5 = 3 and slots 0 to 2 are scanned.
					// This relies on stacks being queued contiguously from slot 0.
					size = 8;
					for (int ii = 0 ; ii <= 8 ; ii++) {
						if (p.getOpenInventory().getItem(ii).getType() == Material.AIR) {
							size --;
						}
					}	
						for(int i = 0 ; i <= size-1 ; i++) {
							final ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
							for(String item: section.getKeys(false)) {
								// A stack matches when its name contains the formatted configured
								// name, not only when the two are equal.
								if (e.getInventory().getItem(i).getItemMeta().hasDisplayName() && e.getInventory().getItem(i).getItemMeta().getDisplayName().contains("§r"+section.getString(item + ".DisplayName").replace("&", "§"))) {
				    				// Every config entry whose name appears in a queued item is
				    				// deleted from the config as it is now, and the config is saved
				    				// and reloaded after each one.
				    				pl.getConfig().getConfigurationSection("item").set(item, null);
									pl.saveConfig();
									pl.reloadConfig();
								
				    			}
							}
				    	}
					p.closeInventory();
					return;
					}
				
				// Stacks are queued only from the player's own inventory, not from the menu
				// itself.
				if (e.getClickedInventory().getType() == InventoryType.PLAYER) { // If it's the player inventory
			    	// Slot 8 is left out so the Delete button is never replaced; when slots 0–7
			    	// are full, the click queues nothing.
			    	for(int i = 0; i <= 7; i++) {
			    		if (p.getOpenInventory().getItem(i).getType() == Material.AIR) {
			    			p.getOpenInventory().setItem(i, e.getCurrentItem());
			    			return;
			    		}

			    	}
			     }
			}
		}
	}
