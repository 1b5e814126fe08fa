// Stand-in for the Minecraft server's Bukkit API: how a player used an item.
package org.bukkit.event.block;

/**
 * Only right clicks, where Bukkit also has left clicks and PHYSICAL.
 */
public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
