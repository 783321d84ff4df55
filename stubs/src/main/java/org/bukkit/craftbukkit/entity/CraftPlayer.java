// Stand-in for the server's player implementation, with its server-side handle.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.level.ServerPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final ServerPlayer handle = new ServerPlayer();

    public CraftPlayer(String name, Location location) {
        super(name, location);
    }

    public ServerPlayer getHandle() {
        return handle;
    }
}
