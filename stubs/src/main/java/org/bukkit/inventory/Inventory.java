// Stand-in for the Minecraft server's Bukkit API: a row of slots with a title; the title is the very String it was made with.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final String title;
	private final ItemStack[] items;
	private final InventoryType type;

	public Inventory(String title, int size, InventoryType type) {
		this.title = title;
		this.items = new ItemStack[size];
		this.type = type;
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public InventoryType getType() {
		return type;
	}

	/** Null for an empty slot. */
	public ItemStack getItem(int slot) {
		return items[slot];
	}

	/** Keeps a copy; AIR or null empties the slot. */
	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : new ItemStack(item);
	}

	public void clear() {
		for (int i = 0; i < items.length; i++) {
			items[i] = null;
		}
	}
}
