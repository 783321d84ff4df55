package me.ixrovio.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.jetbrains.annotations.NotNull;

/**
 * Fired when a player starts sneaking a second time within 10 ticks of the first.
 */
public class PlayerDoubleSneakEvent extends PlayerEvent {
    /**
     * Bukkit finds listeners through the static getHandlerList, so both methods hand out this one
     * list.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    public PlayerDoubleSneakEvent(@NotNull Player player) {
        super(player);
    }

    @NotNull
    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    public static class PlayerDoubleSneakEventListener implements Listener {
        /**
         * The tick of each player's first press; a double removes it, so the next press starts
         * over.
         */
        private final Map<UUID, Integer> firstPress = new HashMap<>();

        @EventHandler
        public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
            // Releasing sneak is ignored; only presses are paired.
            if (!event.isSneaking()) return;
            Integer first = firstPress.remove(event.getPlayer().getUniqueId());
            // The bound is inclusive. A first press at tick 100 pairs with a second up to tick
            // 110, and any later press is stored as a new first.
            if (first != null && Bukkit.getCurrentTick() - first <= 10) {
                Bukkit.getPluginManager().callEvent(new PlayerDoubleSneakEvent(event.getPlayer()));
            } else {
                firstPress.put(event.getPlayer().getUniqueId(), Bukkit.getCurrentTick());
            }
        }
    }
}
