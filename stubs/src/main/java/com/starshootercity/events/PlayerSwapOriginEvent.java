// Stand-in for Origins-Reborn's PlayerSwapOriginEvent, fired when a player is given an origin.
package com.starshootercity.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class PlayerSwapOriginEvent extends PlayerEvent {
    public PlayerSwapOriginEvent(Player player) {
        super(player);
    }
}
