package fr.BrideNor.ItemStack;

import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds the configured items with their display name, lore, data value and banner layers.
 */
public class ItemStackCreator {

	/**
	 * The data value is cast to a short, so anything outside -32768..32767 wraps. It becomes the
	 * item's durability, for example 14 for WOOL:14.
	 */
	public static ItemStack createItemStack(Material material, int data, int amount, String name, List<String> lore) {
		return named(new ItemStack(material, amount, (short) data), name, lore);
	}

	public static ItemStack createItemStack(Material material, int amount, String name, List<String> lore) {
		return createItemStack(material, 0, amount, name, lore);
	}

	/**
	 * Layers are drawn in list order, so later patterns cover earlier ones.
	 */
	public static ItemStack createBanner(int amount, String name, List<String> lore, DyeColor base, List<Pattern> patterns) {
		// The data value is the base colour's dye data, as a banner's colour is on 1.12.
		ItemStack banner = new ItemStack(Material.BANNER, amount, base == null ? 0 : base.getDyeData());
		// This cast holds only while the meta of a BANNER item is a BannerMeta.
		BannerMeta bannerM = (BannerMeta) banner.getItemMeta();
		bannerM.setBaseColor(base);
		bannerM.setPatterns(patterns);
		// The banner meta goes back onto the item before named reads the meta again, so the name
		// and lore are added on top of the base colour and patterns.
		banner.setItemMeta(bannerM);
		return named(banner, name, lore);
	}

	private static ItemStack named(ItemStack item, String name, List<String> lore) {
		ItemMeta itemM = item.getItemMeta();
		itemM.setDisplayName(name);
		itemM.setLore(lore);
		item.setItemMeta(itemM);
		return item;
	}
}
