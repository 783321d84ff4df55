// Stand-in for Origins-Reborn's cooldowns: kept per player and cooldown name, in ticks.
package com.starshootercity.cooldowns;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Cooldowns {
    private static final Map<String, Integer> ends = new HashMap<>();

    public static boolean hasCooldown(Player player, CooldownInfo info) {
        return ends.getOrDefault(player.getUniqueId() + info.name(), 0) > Bukkit.getCurrentTick();
    }

    public static void setCooldown(Player player, CooldownInfo info) {
        ends.put(player.getUniqueId() + info.name(), Bukkit.getCurrentTick() + info.ticks());
    }

    public record CooldownInfo(int ticks, String name) {
    }
}
