// Stand-in for the Minecraft server's Bukkit API: fired when a player places the block in hand.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {
	private final Player player;
	private final ItemStack itemInHand;

	public BlockPlaceEvent(Player player, ItemStack itemInHand) {
		this.player = player;
		this.itemInHand = itemInHand;
	}

	public Player getPlayer() {
		return player;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
