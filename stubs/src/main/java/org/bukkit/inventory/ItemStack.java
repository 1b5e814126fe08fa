// Stand-in for the Minecraft server's Bukkit API: a stack of one material with a data value and its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy of the meta, of the kind the material takes; null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		if (meta != null) return meta.clone();
		if (type == Material.SKULL_ITEM) return new SkullMeta();
		if (type == Material.BANNER) return new BannerMeta();
		return new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true in this stub; Bukkit gives false when the meta does not fit the material.
		return true;
	}
}
