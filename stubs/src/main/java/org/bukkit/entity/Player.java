// Stand-in for the Minecraft server's Bukkit API: a player, with the messages sent to them, a 36-slot inventory and an open view.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	/** Every message sent to this player, as sent. */
	public final List<String> messages = new ArrayList<>();
	private final Inventory inventory = new Inventory("container.inventory", 36, InventoryType.PLAYER);
	private final Inventory crafting = new Inventory("container.crafting", 5, InventoryType.CRAFTING);
	private Inventory menu;
	private Location location;

	public Player(Server server, String name, Location spawn) {
		this.server = server;
		this.name = name;
		this.location = spawn;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		server.report("[" + name + "] " + message);
	}

	/** Only an op has a permission. */
	public boolean hasPermission(String permission) {
		return server.isOp(name);
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** Hotbar slot 0; an AIR stack when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(0);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * No PlayerTeleportEvent is fired, unlike Bukkit, so no handler can cancel the move.
	 */
	public void teleport(Location to) {
		location = to;
		server.report("* " + name + " teleported to " + to.getWorld().getName() + " " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ());
	}

	public void openInventory(Inventory inv) {
		menu = inv;
		server.report("* " + name + " opened menu \"" + inv.getTitle() + "\" (" + inv.getSize() + " slots)");
		server.list(inv);
	}

	/** The open menu on top, or the crafting grid, and the player inventory below. */
	public InventoryView getOpenInventory() {
		return new InventoryView(menu == null ? crafting : menu, inventory);
	}

	public void closeInventory() {
		server.getPluginManager().callEvent(new InventoryCloseEvent(this));
		if (menu != null) server.report("* " + name + " closed \"" + menu.getTitle() + "\"");
		menu = null;
	}

	/**
	 * The channel need not be registered here. Bukkit throws when source has not registered it for
	 * outgoing messages.
	 */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		server.proxy(this, channel, message);
	}

	/**
	 * A line starting with / runs as this player's command; other text is chat. Chat comes off the main thread on a real
	 * server, so the tasks its handlers hand the scheduler run at the next tick, after it.
	 */
	public void chat(String text) {
		if (text.startsWith("/")) {
			server.runCommand(this, text.substring(1));
			return;
		}
		if (!server.getPluginManager().callEvent(new AsyncPlayerChatEvent(this, text)).isCancelled()) {
			for (Player p : server.getOnlinePlayers()) {
				p.sendMessage("<" + name + "> " + text);
			}
		}
		server.getScheduler().tick();
	}
}
