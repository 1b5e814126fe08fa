// Stand-in for the Minecraft server's Bukkit API: whoever runs a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
