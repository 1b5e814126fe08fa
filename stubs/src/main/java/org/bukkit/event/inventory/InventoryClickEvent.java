// Stand-in for the Minecraft server's Bukkit API: fired when a player clicks a slot of the open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Player who;
	private final Inventory top;
	private final Inventory clicked;
	private final int slot;
	private final ItemStack current;

	public InventoryClickEvent(Player who, Inventory top, Inventory clicked, int slot, ItemStack current) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.slot = slot;
		this.current = current;
	}

	public Player getWhoClicked() {
		return who;
	}

	/** The top of the view. */
	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	/** The index inside the clicked inventory. */
	public int getSlot() {
		return slot;
	}

	/** AIR when the slot is empty. */
	public ItemStack getCurrentItem() {
		return current;
	}
}
