// Stand-in for the Minecraft server's Bukkit API: the host. It loads the plugin, keeps the players, worlds and a
// BungeeCord proxy, fires the events of each console action and prints what the plugin does.
package org.bukkit;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.banner.Pattern;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Unlike Bukkit's Server, which is an interface the server software implements, this is a class
 * that drives one plugin from text: main loads the jar named by its first argument through load,
 * hands each further line of standard input to console until a line reading stop or the end of
 * input, then calls the plugin's onDisable through stop. Console words such as join, hold, click,
 * use or drop build the matching event and fire it through the PluginManager, and every outcome is
 * written by report both to out and to log.
 */
public class Server {
	public final PrintStream out;
	/** Every line printed, colour codes left out. */
	public final List<String> log = new ArrayList<>();
	private final File folder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final Messenger messenger = new Messenger();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<World> worlds = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<Player> online = new LinkedHashSet<>();
	private final Set<String> ops = new HashSet<>();
	private final List<String> proxyServers = new ArrayList<>();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			report("[console] " + message);
		}
	};

	/** A host working in folder: the plugin's data goes to folder/plugins/NAME. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			worlds.add(new World(name, new File(folder, name)));
		}
		// Each new Server overwrites Bukkit's static server here, whereas real Bukkit throws when
		// setServer is called a second time.
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml through loader, creates the main class and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		report("* enabling " + description.getName() + " " + description.getVersion());
		// Only onEnable is called, while a real server calls the plugin's onLoad before enabling
		// it.
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		report("* disabling " + plugin.getDescription().getName());
		plugin.onDisable();
	}

	public void report(String line) {
		line = line.replaceAll("§.", "");
		log.add(line);
		out.println(line);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World w : worlds) {
			if (w.getName().equals(name)) return w;
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(online);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public void op(String name) {
		ops.add(name);
		report("* " + name + " is op");
	}

	/** A player who joins again is the same Player, as a real server keeps them by id. */
	public Player join(String name) {
		Player p = players.computeIfAbsent(name, n -> new Player(this, n, new Location(worlds.get(0), 0, 64, 0)));
		online.add(p);
		report("* " + name + " joined");
		pluginManager.callEvent(new PlayerJoinEvent(p));
		return p;
	}

	/** The menu closes first, as on a real server. */
	public void quit(Player p) {
		p.closeInventory();
		pluginManager.callEvent(new PlayerQuitEvent(p));
		online.remove(p);
		report("* " + p.getName() + " left");
	}

	/** Puts a stack in hotbar slot 0, the held slot. */
	public void hold(Player p, String material, int amount) {
		String[] m = material.toUpperCase().split(":");
		Material type = m[0].matches("\\d+") ? Material.getMaterial(Integer.parseInt(m[0])) : Material.valueOf(m[0]);
		p.getInventory().setItem(0, new ItemStack(type, amount, m.length > 1 ? Short.parseShort(m[1]) : 0));
	}

	private Command findCommand(String label) {
		// Only the commands declared in the loaded plugin's plugin.yml are found, unlike a real
		// server, which also has its own built-in commands.
		for (Command c : plugin.getDescription().getCommands().values()) {
			if (c.getName().equalsIgnoreCase(label) || c.getAliases().contains(label.toLowerCase())) return c;
		}
		return null;
	}

	/** Runs a command line; an executor that returns false makes the sender get the usage. */
	public boolean runCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command c = findCommand(words[0]);
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (c.getExecutor() != null && !c.getExecutor().onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(c.getUsage().replace("<command>", words[0]));
		}
		return true;
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		report("* " + sender.getName() + " dispatched command: " + line);
		return runCommand(sender, line);
	}

	/** Asks the command's TabCompleter with the words typed so far; a trailing space starts a new word. */
	public List<String> tab(Player p, String line) {
		String[] words = line.split(" ", -1);
		Command c = findCommand(words[0]);
		List<String> offered = c == null || c.getTabCompleter() == null ? new ArrayList<>()
				: c.getTabCompleter().onTabComplete(p, c, words[0], Arrays.copyOfRange(words, 1, words.length));
		report("* tab: " + String.join(", ", offered));
		return offered;
	}

	/** Clicks a slot of the view's top or of the player's inventory; true when a handler cancelled it. */
	public boolean click(Player p, boolean top, int slot) {
		InventoryView view = p.getOpenInventory();
		Inventory clicked = top ? view.getTopInventory() : view.getBottomInventory();
		ItemStack current = clicked.getItem(slot);
		current = current == null ? new ItemStack(Material.AIR) : current;
		return outcome(p, "click", new InventoryClickEvent(p, view.getTopInventory(), clicked, slot, current));
	}

	public boolean use(Player p) {
		return outcome(p, "use", new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
	}

	public boolean place(Player p) {
		return outcome(p, "place", new BlockPlaceEvent(p.getItemInHand()));
	}

	/** The held stack leaves the hand unless the drop is cancelled. */
	public boolean drop(Player p) {
		boolean cancelled = outcome(p, "drop", new PlayerDropItemEvent(p, new Item(p.getItemInHand())));
		if (!cancelled) p.getInventory().setItem(0, null);
		return cancelled;
	}

	private boolean outcome(Player p, String action, Event event) {
		boolean cancelled = pluginManager.callEvent(event).isCancelled();
		report("* " + p.getName() + "'s " + action + (cancelled ? " was cancelled" : " went through"));
		return cancelled;
	}

	public void setProxyServers(List<String> names) {
		proxyServers.clear();
		proxyServers.addAll(names);
		report("* proxy servers: " + String.join(", ", names));
	}

	/** The BungeeCord proxy: answers GetServers to the plugin's incoming listener and moves a player on Connect. */
	public void proxy(Player p, String channel, byte[] message) {
		if (!channel.equals("BungeeCord")) return;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			String subchannel = in.readUTF();
			if (subchannel.equals("GetServers")) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream reply = new DataOutputStream(bytes);
				reply.writeUTF("GetServers");
				reply.writeUTF(String.join(", ", proxyServers));
				messenger.dispatchIncomingMessage(p, channel, bytes.toByteArray());
			} else if (subchannel.equals("Connect")) {
				// The player stays online and no quit event fires, unlike a real proxy move, after
				// which the player leaves this server.
				report("* " + p.getName() + " moved to server " + in.readUTF());
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void list(Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) report("  " + i + ": " + describe(item));
		}
	}

	private static String describe(ItemStack item) {
		StringBuilder s = new StringBuilder(item.getType() + ":" + item.getDurability() + " x" + item.getAmount());
		ItemMeta meta = item.getItemMeta();
		if (meta.getDisplayName() != null) s.append(" \"").append(meta.getDisplayName()).append('"');
		if (meta.getLore() != null) s.append(" ").append(meta.getLore());
		if (meta instanceof BannerMeta) {
			s.append(" base ").append(((BannerMeta) meta).getBaseColor());
			for (Pattern pattern : ((BannerMeta) meta).getPatterns()) s.append(" ").append(pattern.getPattern()).append(':').append(pattern.getColor());
		}
		return s.toString();
	}

	public void show(Player p) {
		report("* " + p.getName() + "'s inventory:");
		list(p.getInventory());
		InventoryView view = p.getOpenInventory();
		report("* open: \"" + view.getTitle() + "\"");
		if (view.getTopInventory().getType() != InventoryType.CRAFTING) list(view.getTopInventory());
	}

	/** One console line: an action of the stand-in, or else a console command. */
	public void console(String line) {
		String[] w = line.trim().split("\\s+");
		Player p = w.length > 1 ? players.get(w[1]) : null;
		if (w[0].equals("join") && w.length > 1) join(w[1]);
		else if (w[0].equals("op") && w.length > 1) op(w[1]);
		else if (w[0].equals("servers")) setProxyServers(Arrays.asList(w).subList(1, w.length));
		else if (!Arrays.asList("quit", "hold", "say", "click", "close", "use", "place", "drop", "tab", "show").contains(w[0])) runCommand(console, line);
		else if (p == null) report("* no player " + (w.length > 1 ? w[1] : ""));
		else if (w[0].equals("quit")) quit(p);
		else if (w[0].equals("hold")) hold(p, w[2], w.length > 3 ? Integer.parseInt(w[3]) : 1);
		else if (w[0].equals("say")) p.chat(rest(line, 2));
		else if (w[0].equals("click")) click(p, w[2].equals("top"), Integer.parseInt(w[3]));
		else if (w[0].equals("close")) p.closeInventory();
		else if (w[0].equals("use")) use(p);
		else if (w[0].equals("place")) place(p);
		else if (w[0].equals("drop")) drop(p);
		else if (w[0].equals("tab")) tab(p, rest(line, 2));
		else show(p);
	}

	/** The line after its first n words, as typed. */
	private static String rest(String line, int n) {
		String s = line.replaceFirst("^\\s+", "");
		for (int i = 0; i < n; i++) s = s.replaceFirst("^\\S+\\s?", "");
		return s;
	}

	/** Starts the host in the working folder with the plugin jar given, reading one action a line. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		Server server = new Server(new File("."), out);
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			if (line.trim().isEmpty()) continue;
			try {
				server.console(line);
			} catch (RuntimeException e) {
				e.printStackTrace(out);
			}
		}
		server.stop();
	}
}
