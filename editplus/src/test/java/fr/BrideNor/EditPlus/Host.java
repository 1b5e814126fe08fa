package fr.BrideNor.EditPlus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in server in a fresh folder, with EditPlus loaded from the test classpath.
 */
class Host {
	/**
	 * There is no item section and the update check is off. Tests edit this text with replace, so
	 * "EN", "bungeeMode: false", "UpdateCheck: false" and "''" must each appear once.
	 */
	static final String CONFIG = "editPlus:\n  language: EN\n  bungeeMode: false\n  UpdateCheck: false\n  UpdateURL: ''\n";

	final File folder;
	final File configFile;
	final Server server;
	final EditPlus pl;

	/** Starts with the jar's default config.yml. */
	Host() throws Exception {
		this(null);
	}

	/** Starts with this config.yml already on disk, or the default when null, these players already online. */
	Host(String config, String... online) throws Exception {
		// Each Host gets a new folder under target, so no test sees another's config.
		folder = Files.createTempDirectory(new File("target").toPath(), "editplus").toFile();
		configFile = new File(folder, "plugins/EditPlus/config.yml");
		if (config != null) write(config);
		// servers is static and outlives a Host, so it is emptied before each load.
		EditPlus.servers.clear();
		server = new Server(folder, new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
		// Players joined here are already online when the plugin loads.
		for (String name : online) {
			server.join(name);
		}
		pl = (EditPlus) server.load(Host.class.getClassLoader());
	}

	void write(String config) throws IOException {
		configFile.getParentFile().mkdirs();
		Files.write(configFile.toPath(), config.getBytes(StandardCharsets.UTF_8));
	}

	FileConfiguration disk() {
		// The file is read again, so only what was saved shows.
		return FileConfiguration.load(configFile);
	}

	Player op(String name) {
		Player p = server.join(name);
		server.op(name);
		return p;
	}

	/** What the player was told, colour codes left out. */
	static String said(Player p) {
		// Each § is dropped along with the character after it, so "§aHi" becomes "Hi".
		return String.join("\n", p.messages).replaceAll("§.", "");
	}

	static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	/** Holds an item, names it and gives its lore: the Add Item menu is then open. */
	void addItem(Player p, String material, String name, String lore) {
		server.hold(p, material, 1);
		p.chat("/ep add item");
		p.chat(name);
		p.chat(lore);
	}
}
