// Stand-in for the Minecraft server's Bukkit API: offers the words that may follow what was typed.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
