/*
 * Runs the /ep command for players with "editplus.all" and drives a chat-based flow for defining a
 * new item. "add item" stores the held stack in the player's PlayerData and raises its
 * display-name flag. onChat then takes the next chat message as the display name and raises the
 * lore flag. It takes the message after that as the lore and opens EditInventory's AddItem menu.
 * The other subcommands open the remove or edit inventories, reload the config, or print help.
 * State lives in pl.dataPlayers, keyed by Player, and only players already present there enter the
 * chat flow.
 */
package fr.BrideNor.EditPlus;

import fr.BrideNor.Cache.PlayerData;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class EditPlusCommand implements CommandExecutor, Listener
{
    private EditPlus pl;

    public EditPlusCommand(EditPlus editPlus) {
		pl = editPlus;
	}

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String msg, String[] args)
    {
    // Non-player senders get false, which Bukkit answers by showing the command's usage text.
    if (!(sender instanceof Player))
        return false;
    Player p = (Player)sender;
    
    // A player without the permission gets no message; returning true keeps Bukkit from printing
    // usage text.
    if (!p.hasPermission("editplus.all")) {
        return true;
      }
    
    if (args.length >= 1) {
        if (args[0].equals("add")) {
          // Exactly two arguments are needed: "add item" runs, "add" with any other second word
          // returns silently, and any other count shows help.
          if (args.length == 2) {
            if (args[1].equals("item")) {
                if (p.getItemInHand().getType() != Material.AIR) {
                	  p.sendMessage(pl.getMessage("MaterialType") + p.getItemInHand().getType().toString());
                      // A player missing from dataPlayers still sees both messages, but no chat
                      // capture starts for them.
                      if (pl.dataPlayers.containsKey(p)) {
                        PlayerData dataP = pl.dataPlayers.get(p);
                        // With this flag up, onChat treats the player's next message as the item's
                        // display name.
                        dataP.setDisplayName(true);
                        dataP.setItem(p.getItemInHand());
                        // An item editor left without saving no longer takes this player's chat.
                        dataP.state = " ";
                      }
                      p.sendMessage(pl.getMessage("MaterialDN"));
                  } else {
                      p.sendMessage(pl.getMessage("NoMaterial"));
                  }
                return true;
            }
          return true;
            }
          sendHelpMessage(p);
          return true;
        }
      
        if (args[0].equals("remove")) {
            p.openInventory(RemoveInventory.removeInventory(p));
            return true;
        }
      
        if (args[0].equals("edit")) {
            p.openInventory(EditInventory.editInv(p));
            return true;
        }
      
        if (args[0].equals("help")) {
          sendHelpMessage(p);
          return true;
        }
      
        // The config is re-read with no reply to the player.
        if (args[0].equals("reload")) {
        	pl.reloadConfig();
            return true;
        }
        sendHelpMessage(p);
      
        return true;
      }
      
      sendHelpMessage(p);
      return true;
    }
    public void sendHelpMessage(Player p) {
    	// The language comes from "editPlus.language"; with any value other than "EN" or "FR" no
    	// help is printed at all.
    	if ("EN".equals(pl.getConfig().getString("editPlus.language"))) {
    		p.sendMessage("§6EditPlus §c[§6Page 1§c]------------------------------------");
    	    p.sendMessage("§6EditPlus §3/ep add item §f| Add an item");
    	    p.sendMessage("§6EditPlus §3/ep remove §f| Open the Item's remove Inventory");
    	    p.sendMessage("§6EditPlus §3/ep edit §f| Open the Item's edit Inventory");
            p.sendMessage("§6EditPlus §3/ep reload §f| Reload the config");
    	    p.sendMessage("§6EditPlus §c-------------------------------------------");
    	}
    	if ("FR".equals(pl.getConfig().getString("editPlus.language"))) {
    		p.sendMessage("§6EditPlus §c[§6Page 1§c]------------------------------------");
    	    p.sendMessage("§6EditPlus §3/ep add item §f| Ajouter un item");
    	    p.sendMessage("§6EditPlus §3/ep remove §f| Ouvrir l'inventaire de suppression d'items");
    	    p.sendMessage("§6EditPlus §3/ep edit §f| Ouvrir l'inventaire d'édition des items");
            p.sendMessage("§6EditPlus §3/ep reload §f| Recharger la config");
    	    p.sendMessage("§6EditPlus §c-------------------------------------------");
    	}
    }
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
      Player p = e.getPlayer();
      if (pl.dataPlayers.containsKey(p)) {
        PlayerData dataP = pl.dataPlayers.get(p);
        if (dataP.isLore()) {
          e.setCancelled(true);
          // "&" codes become "§" colour codes behind a "§r" reset, so "&aSword" is stored as
          // "§r§aSword".
          dataP.setLore("§r" + e.getMessage().replace("&", "§"));
          dataP.setLore(false);
          p.sendMessage("§aLore :");
          // The lore splits on "//", so "first//second" is shown as two lines.
          for (String l: dataP.getLore().split("//")) {
            p.sendMessage("  §e- §r" + l);
          }
          if (EditPlus.Bungeecord) {
        	  EditPlus.getServers();
          }
          // Chat comes off the main thread, so the menu is opened by the scheduler on it.
          Bukkit.getScheduler().runTask(pl, () -> p.openInventory(EditInventory.AddItem(p, dataP.getItem(), dataP)));
        }
        if (dataP.isDisplayName()) {
          e.setCancelled(true);
          dataP.setDisplayName("§r" + e.getMessage().replace("&","§"));
          // Moves the flow from the name step to the lore step.
          dataP.setDisplayName(false);
          dataP.setLore(true);
          p.sendMessage(pl.getMessage("DN") + dataP.getDisplayName());
          p.sendMessage(pl.getMessage("MaterialLore"));
        }
      }
    }
}
