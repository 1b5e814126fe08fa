// Stand-in for the Minecraft server's Bukkit API: runs a command; false makes the host send its usage.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
