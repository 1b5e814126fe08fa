// Stand-in for the Minecraft server's Bukkit API: static access to the one running host.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server running) {
		server = running;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static Messenger getMessenger() {
		return server.getMessenger();
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	/** Keeps the very title String it was given. */
	public static Inventory createInventory(Player owner, int size, String title) {
		// The owner is ignored and the size is not checked, unlike Bukkit, which keeps the owner
		// as holder and rejects a size that is not a multiple of 9.
		return new Inventory(title, size, InventoryType.CHEST);
	}
}
