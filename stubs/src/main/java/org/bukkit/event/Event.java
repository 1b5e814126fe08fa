// Stand-in for the Minecraft server's Bukkit API: an event the host fires; the host reports whether a handler cancelled it.
package org.bukkit.event;

/**
 * Any event can be cancelled here, while in Bukkit only Cancellable events can.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
