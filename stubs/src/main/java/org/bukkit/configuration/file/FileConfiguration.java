// Stand-in for the Minecraft server's Bukkit API: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads and writes the section tree as block-style YAML through SnakeYAML, with a static load that
 * Bukkit offers as YamlConfiguration.loadConfiguration instead.
 */
public class FileConfiguration extends ConfigurationSection {

	/** An empty configuration when the file is absent. */
	public static FileConfiguration load(File file) {
		FileConfiguration config = new FileConfiguration();
		if (!file.exists()) return config;
		try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(in);
			if (data instanceof Map) config.load((Map<?, ?>) data);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot load " + file, e);
		}
		return config;
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), out);
		}
	}
}
