// Stand-in for Paper's static server access: it hands each call on to the current Server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    /**
     * Replaces any earlier server silently; Bukkit's public setServer throws once a server is set.
     */
    static void setServer(Server current) {
        server = current;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static int getCurrentTick() {
        return server.getCurrentTick();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static Entity getEntity(UUID uuid) {
        return server.getEntity(uuid);
    }

    public static Player getPlayer(UUID uuid) {
        return getEntity(uuid) instanceof Player player && server.getOnlinePlayers().contains(player) ? player : null;
    }
}
