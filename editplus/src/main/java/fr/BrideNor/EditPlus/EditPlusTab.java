/*
 * Answers tab completion for /ep. The first argument is matched by prefix against COMMANDS, in
 * list order. The second argument offers only "item", and only after an exact "add". Every other
 * case gets an empty list.
 */
package fr.BrideNor.EditPlus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the sub-commands of /ep by the prefix typed, and "item" after "add".
 */
public class EditPlusTab implements TabCompleter {
	private static final List<String> COMMANDS = Arrays.asList("add", "edit", "remove", "help", "reload");

	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		List<String> list = new ArrayList<>();
		if (args.length == 1) {
			for (String c : COMMANDS) {
				// An empty prefix matches every entry.
				if (c.startsWith(args[0])) list.add(c);
			}
		} else if (args.length == 2 && args[0].equals("add") && "item".startsWith(args[1])) {
			list.add("item");
		}
		return list;
	}
}
