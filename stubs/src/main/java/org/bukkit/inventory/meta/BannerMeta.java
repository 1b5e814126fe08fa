// Stand-in for the Minecraft server's Bukkit API: the meta of a banner, its base colour and layers.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

public class BannerMeta extends ItemMeta {
	private DyeColor baseColor;
	private List<Pattern> patterns = new ArrayList<>();

	public DyeColor getBaseColor() {
		return baseColor;
	}

	public void setBaseColor(DyeColor color) {
		baseColor = color;
	}

	public List<Pattern> getPatterns() {
		return new ArrayList<>(patterns);
	}

	public void setPatterns(List<Pattern> patterns) {
		this.patterns = new ArrayList<>(patterns);
	}

	public Pattern getPattern(int i) {
		return patterns.get(i);
	}

	@Override
	public BannerMeta clone() {
		BannerMeta copy = (BannerMeta) super.clone();
		copy.patterns = new ArrayList<>(patterns);
		return copy;
	}
}
