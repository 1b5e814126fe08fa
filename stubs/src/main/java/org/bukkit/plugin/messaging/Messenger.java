// Stand-in for the Minecraft server's Bukkit API: the plugin message channels a plugin registered.
package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
	private final Set<String> outgoing = new HashSet<>();
	private final Map<String, PluginMessageListener> incoming = new HashMap<>();

	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
		// The plugin is ignored here; Bukkit keeps channels per plugin.
		outgoing.add(channel);
	}

	public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) {
		return outgoing.contains(channel);
	}

	public void registerIncomingPluginChannel(JavaPlugin plugin, String channel, PluginMessageListener listener) {
		incoming.put(channel, listener);
	}

	/** Hands a message that came in on a channel to the listener registered for it, if any. */
	public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
		PluginMessageListener listener = incoming.get(channel);
		if (listener != null) listener.onPluginMessageReceived(channel, source, message);
	}
}
