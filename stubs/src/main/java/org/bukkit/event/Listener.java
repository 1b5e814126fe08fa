// Stand-in for the Minecraft server's Bukkit API: a class whose @EventHandler methods the host calls.
package org.bukkit.event;

public interface Listener {
}
