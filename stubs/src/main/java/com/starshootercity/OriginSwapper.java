// Stand-in for Origins-Reborn's OriginSwapper: the origins each player has. setOrigin gives a
// player an origin after firing PlayerSwapOriginEvent.
package com.starshootercity;

import com.starshootercity.events.PlayerSwapOriginEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

public class OriginSwapper {
    private static final Map<UUID, List<Origin>> origins = new HashMap<>();

    public static List<Origin> getOrigins(Player player) {
        return origins.getOrDefault(player.getUniqueId(), List.of());
    }

    public static void setOrigin(Player player, Origin origin) {
        Bukkit.getPluginManager().callEvent(new PlayerSwapOriginEvent(player));
        origins.put(player.getUniqueId(), List.of(origin));
    }

    public static class BooleanPDT implements PersistentDataType<Byte, Boolean> {
        public static final BooleanPDT BOOLEAN = new BooleanPDT();
    }
}
