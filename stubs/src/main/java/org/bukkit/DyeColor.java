// Stand-in for the Minecraft server's Bukkit API: the sixteen dye colours of 1.12.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	/** 1.12's dye numbering runs the other way: BLACK 0 … WHITE 15. */
	public byte getDyeData() {
		return (byte) (15 - ordinal());
	}

	/** The colour of a dye data value, null for none. */
	public static DyeColor getByDyeData(byte data) {
		// Numbers outside 0 to 15 give null, as in Bukkit.
		return data >= 0 && data <= 15 ? values()[15 - data] : null;
	}
}
