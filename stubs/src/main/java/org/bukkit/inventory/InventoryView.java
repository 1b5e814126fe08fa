// Stand-in for the Minecraft server's Bukkit API: what a player sees, a menu on top and the player inventory below. Raw slots count the top
// first, then player slots 9-35, then the hotbar 0-8.
package org.bukkit.inventory;

import org.bukkit.Material;

public class InventoryView {
	private final Inventory top;
	private final Inventory bottom;

	public InventoryView(Inventory top, Inventory bottom) {
		this.top = top;
		this.bottom = bottom;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public Inventory getBottomInventory() {
		return bottom;
	}

	public String getTitle() {
		return top.getTitle();
	}

	/** An AIR stack, never null, for an empty slot. */
	public ItemStack getItem(int raw) {
		ItemStack item = raw < top.getSize() ? top.getItem(raw) : bottom.getItem(bottomSlot(raw));
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItem(int raw, ItemStack item) {
		if (raw < top.getSize()) top.setItem(raw, item);
		else bottom.setItem(bottomSlot(raw), item);
	}

	private int bottomSlot(int raw) {
		int i = raw - top.getSize();
		return i < 27 ? i + 9 : i - 27;
	}
}
