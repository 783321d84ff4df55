// Stand-in for Bukkit's Event. The cancelled flag lives here for all events; Cancellable marks
// those that may be cancelled.
package org.bukkit.event;

public abstract class Event {
    /**
     * Shared by all events; Bukkit gives each event class its own.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private boolean cancelled;

    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
