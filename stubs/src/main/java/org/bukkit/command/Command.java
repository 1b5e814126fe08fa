// Stand-in for the Minecraft server's Bukkit API: a command that plugin.yml declares, with its aliases, usage, executor and completer.
package org.bukkit.command;

import java.util.List;

public class Command {
	private final String name;
	private final List<String> aliases;
	private final String usage;
	private CommandExecutor executor;
	private TabCompleter tabCompleter;

	/**
	 * A null usage stays null here, while Bukkit puts "/" and the name in its place.
	 */
	public Command(String name, List<String> aliases, String usage) {
		this.name = name;
		this.aliases = aliases;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public String getUsage() {
		return usage;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public TabCompleter getTabCompleter() {
		return tabCompleter;
	}

	public void setTabCompleter(TabCompleter completer) {
		tabCompleter = completer;
	}
}
