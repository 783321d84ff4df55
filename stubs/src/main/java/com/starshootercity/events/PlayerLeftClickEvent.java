// Stand-in for Origins-Reborn's PlayerLeftClickEvent, fired for each left click.
package com.starshootercity.events;

import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerLeftClickEvent extends PlayerEvent {
    private final PlayerInteractEvent interact;

    public PlayerLeftClickEvent(PlayerInteractEvent interact) {
        super(interact.getPlayer());
        this.interact = interact;
    }

    public boolean hasBlock() {
        return interact.hasBlock();
    }

    public boolean hasItem() {
        return interact.hasItem();
    }
}
