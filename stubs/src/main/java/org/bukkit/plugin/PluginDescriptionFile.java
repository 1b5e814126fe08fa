// Stand-in for the Minecraft server's Bukkit API: what plugin.yml says of a plugin.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, Command> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(InputStream in) {
		Map<?, ?> yml = new Yaml().load(in);
		// A missing name, version or main becomes the text "null" in this stub, where Bukkit
		// throws InvalidDescriptionException.
		name = String.valueOf(yml.get("name"));
		version = String.valueOf(yml.get("version"));
		main = String.valueOf(yml.get("main"));
		Map<?, ?> declared = (Map<?, ?>) yml.get("commands");
		if (declared == null) return;
		for (Map.Entry<?, ?> e : declared.entrySet()) {
			Map<?, ?> c = e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : new LinkedHashMap<>();
			List<String> aliases = new ArrayList<>();
			Object a = c.get("aliases");
			if (a instanceof List) for (Object o : (List<?>) a) aliases.add(o.toString());
			else if (a != null) aliases.add(a.toString());
			Object usage = c.get("usage");
			String command = e.getKey().toString();
			commands.put(command, new Command(command, aliases, usage == null ? "/" + command : usage.toString()));
		}
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public Map<String, Command> getCommands() {
		return commands;
	}
}
