// Stand-in for the Minecraft server's Bukkit API: the materials the plugin names, with their 1.12 numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), WOOL(35), NETHERRACK(87), ENDER_STONE(121), BEACON(138), QUARTZ_ORE(153),
	STAINED_GLASS_PANE(160), LEAVES_2(161), BARRIER(166), PRISMARINE(168), DOUBLE_PLANT(175), DIAMOND(264),
	DIAMOND_SWORD(276), SIGN(323), MINECART(328), PAPER(339), COMPASS(345), ENDER_PEARL(368), SKULL_ITEM(397),
	REDSTONE_COMPARATOR(404), BANNER(425);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Ids not listed here give null, even where Bukkit knows the material.
	 */
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}
