/*
 * Static access to the plugin configuration: the constructor stores pl.getConfig() in a shared
 * static field, so one instance must be built before any getter is called. The String getters turn
 * every & into §; getList also splits on "//", so "&aA//B" gives "§aA" and "B".
 */
package fr.BrideNor.EditPlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Config
{
	private static FileConfiguration config;
	public Config(EditPlus pl)
	{
		config = pl.getConfig();
	}
	public static String getString(String path)
	{
		return config.getString(path).replace("&", "§");
	}
	public static List<String> getList(String path)
	{
		String s = config.getString(path).replace("&", "§");
		List<String> list = new ArrayList<>();
		for(String l : s.split("//"))
		{
			list.add(l);
		}
		return list;
	}
	public static int getInt(String path)
	{
		return config.getInt(path);
	}
	public static double getDouble(String path)
	{
		return config.getDouble(path);
	}
	public static boolean getBoolean(String path)
	{
		return config.getBoolean(path);
	}
}
