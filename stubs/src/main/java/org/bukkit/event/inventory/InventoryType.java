// Stand-in for the Minecraft server's Bukkit API: the kinds of inventory the host makes.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER, CRAFTING
}
