// Stand-in for the Minecraft server's Bukkit API: a section of the configuration, paths joined with '.'.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each level in its own LinkedHashMap and nests sections for dotted paths; Bukkit's
 * ConfigurationSection is an interface instead.
 */
public class ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) return map.get(path);
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		return child == null ? null : child.get(path.substring(dot + 1));
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) map.remove(path);
			else map.put(path, value);
			return;
		}
		ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
		if (child == null) {
			if (value == null) return;
			child = createSection(path.substring(0, dot));
		}
		child.set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** A new set in file order, so the caller may remove keys while it loops. */
	public Set<String> getKeys(boolean deep) {
		// The deep flag is ignored, so nested paths are never listed, unlike Bukkit, where true
		// returns them too.
		return new LinkedHashSet<>(map.keySet());
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		// A String value such as "5" gives 0 here, whereas Bukkit tries to parse it; getDouble
		// behaves the same way.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) list.add(String.valueOf(o));
		}
		return list;
	}

	/** Fills this section from YAML data, nested maps becoming sections. */
	protected void load(Map<?, ?> data) {
		for (Map.Entry<?, ?> e : data.entrySet()) {
			if (e.getValue() instanceof Map) createSection(e.getKey().toString()).load((Map<?, ?>) e.getValue());
			else map.put(e.getKey().toString(), e.getValue());
		}
	}

	/** This section as plain maps and values, for YAML. */
	protected Map<String, Object> toMap() {
		Map<String, Object> data = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object value = e.getValue();
			data.put(e.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return data;
	}
}
