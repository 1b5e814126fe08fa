// Stand-in for the Minecraft server's Bukkit API: the meta of a head, with its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) {
		// Always true in this stub; Bukkit gives false for an overlong name.
		this.owner = owner;
		return true;
	}
}
