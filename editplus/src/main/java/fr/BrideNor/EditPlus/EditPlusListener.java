/*
 * Reacts to players using items defined under the config's "item" section. A stack matches an
 * entry when its display name equals "§r" plus the configured DisplayName, with "&" turned into
 * "§", ignoring case. Right-clicking such an item, or clicking it in an inventory, can send a
 * message, run a console command, teleport within a world, or move the player to a BungeeCord
 * server, each only when its key is present. PlayerCanPlaceItem governs placing and right-click
 * use, and PlayerCanSwitchItemPlace governs moving the item in an inventory. A per-player click
 * counter in PlayerData, shared by the click, close and quit handlers, makes the pickup and
 * put-down of a movable item count as one use.
 */
package fr.BrideNor.EditPlus;

import fr.BrideNor.Cache.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EditPlusListener implements Listener {
	public EditPlus pl;

	public EditPlusListener(EditPlus editPlus) {
		pl = editPlus;
	}
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// Every entry is checked with no early exit, so any matching entry that does not allow
		// placing cancels it.
		ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
		for (String item : section.getKeys(false)) {	
			final String disp = "§r"+section.getString(item + ".DisplayName").replace("&", "§");
			if (disp.equalsIgnoreCase(e.getItemInHand().getItemMeta().getDisplayName())) {
				// getBoolean yields false for a missing key, so placing is blocked unless the
				// entry sets it to true.
				final boolean placeItem = section.getBoolean(item + ".PlayerCanPlaceItem");
				 if (!placeItem) {
					 e.setCancelled(true);
				 }
			}
		}
	}
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
      ConfigurationSection section = pl.getConfig().getConfigurationSection("item");
      // Only right-clicks, in the air or on a block, trigger item actions; left-clicks and
      // physical actions pass through.
      if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
    	  
        for(String item: section.getKeys(false)) {
          
        	final String disp = "§r"+section.getString(item + ".DisplayName").replace("&", "§");
        	
        	// Items whose display name doesn't match are skipped, as is an empty hand, which has no
        	// meta; the first matching entry runs its actions and then returns.
        	if (!e.getPlayer().getItemInHand().hasItemMeta() || !disp.equalsIgnoreCase(e.getPlayer().getItemInHand().getItemMeta().getDisplayName()))continue;
        	
        	final boolean placeItem = section.getBoolean(item + ".PlayerCanPlaceItem");

        	// Cancelling the interact event keeps the held block from being placed or used.
        	if (!placeItem) {
        		e.setCancelled(true);
        	}	
        	if (section.contains(item + ".SendMessage")) {
                  // Colour codes are converted before the placeholders are filled, so an "&"
                  // inside a player or world name is left as it is.
                  final String message = section.getString(item + ".SendMessage").replace("&", "§").replace("%PLAYER%", p.getName()).replace("%WORLD%",p.getWorld().getName());
                  p.sendMessage(message);
               }
        	if (section.contains(item + ".ExecuteCommand")) {
                // A leading "/" is left out of what is dispatched, so "/give %PLAYER% stone" runs
                // "give <name> stone" as the console.
                final String command = section.getString(item + ".ExecuteCommand").replace("%PLAYER%",p.getName()).replaceFirst("^/", "");
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
              }
            if (section.contains(item + ".TpInWorldLocation")) {
              final String location = section.getString(item + ".TpInWorldLocation");
              // The value has the form "world:x:y:z", for example "world:10:64:-5"; the
              // coordinates must be whole numbers for Integer.parseInt.
              final World world = this.pl.getServer().getWorld(location.split(":")[0]);
              final int X = Integer.parseInt(location.split(":")[1]);
              final int Y = Integer.parseInt(location.split(":")[2]);
              final int Z = Integer.parseInt(location.split(":")[3]);
              // The coordinates are whole numbers, so "world:10:64:-5" lands the player on the
              // block corner at 10, 64, -5 with yaw and pitch 0.
              p.teleport(new Location(world, X, Y, Z));
            }
            if (section.contains(item + ".BungeeCordServerTp")) {
            	final String server = section.getString(item + ".BungeeCordServerTp");
            	EditPlus.connectToBungeeServer(p, server);
            }
            return;
        }
      }
	}
	@EventHandler
	public void oninv(InventoryClickEvent e) {
	  Player p = (Player)e.getWhoClicked();
      PlayerData dataP = this.pl.dataPlayers.get(p);
      // Clicks in the plugin's remove and add menus, matched by title, are left to those menus'
      // own handlers.
      if (e.getInventory().getName() == this.pl.getMessage("RemoveItem") || e.getInventory().getName() == this.pl.getMessage("AddItem")) return;
      final ConfigurationSection section = this.pl.getConfig().getConfigurationSection("item");
      // After a click on a configured item that may move, click is 1, so the next click, which
      // puts it down, is ignored and resets click to 0.
      if (dataP.click == 0) {
    	  for(String item: section.getKeys(false))
          {
              final String disp = "§r"+section.getString(item + ".DisplayName").replace("&", "§");
              // Empty slots, stacks without meta and non-matching names are skipped; the first
              // matching entry handles the click.
              if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || !disp.equalsIgnoreCase(e.getCurrentItem().getItemMeta().getDisplayName()))continue;
              final boolean switchItem = section.getBoolean(item + ".PlayerCanSwitchItemPlace");
              if (section.contains(item + ".SendMessage")) {
                final String message = section.getString(item + ".SendMessage").replace("&", "§").replace("%PLAYER%", p.getName()).replace("%WORLD%",p.getWorld().getName());
                p.sendMessage(message);
              }
              if (section.contains(item + ".ExecuteCommand")) {
                final String command = section.getString(item + ".ExecuteCommand").replace("%PLAYER%",p.getName()).replaceFirst("^/", "");
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
              }
              if (section.contains(item + ".TpInWorldLocation")) {
                final String location = section.getString(item + ".TpInWorldLocation");
                final World world = this.pl.getServer().getWorld(location.split(":")[0]);
                final int X = Integer.parseInt(location.split(":")[1]);
                final int Y = Integer.parseInt(location.split(":")[2]);
                final int Z = Integer.parseInt(location.split(":")[3]);
                p.teleport(new Location(world, X, Y, Z));
              }
              if (section.contains(item + ".BungeeCordServerTp")) {
                final String server = section.getString(item + ".BungeeCordServerTp");
                EditPlus.connectToBungeeServer(p, server);
              }
              // A fixed item has its click cancelled and leaves the counter at 0, so each click on
              // it runs the actions again.
              if (!switchItem) {
            	  e.setCancelled(true);
            	  return;
              }
              dataP.click = 1;
              return;
          }
          // A click on no configured item leaves the counter at 0.
          return;
      }
      // Reached only when the counter was 1, so this click is the one that puts the movable item
      // down; it runs no actions and clears the counter.
      dataP.click = 0;
    }
	@EventHandler
    public void close(InventoryCloseEvent e) {
      final Player p = (Player)e.getPlayer();
      final PlayerData dataP = this.pl.dataPlayers.get(p);
      if (dataP.click == 1) {
        dataP.click = 0;
        return;
      }
    }
	@EventHandler
    public void deco(PlayerQuitEvent e) {
      final Player p = e.getPlayer();
      final PlayerData dataP = this.pl.dataPlayers.get(p);
      if (dataP.click == 1) {
        dataP.click = 0;
        return;
      }
    }
}
