// Stand-in for Origins-Reborn's CooldownAbility: a per-player cooldown named by its info.
package com.starshootercity.abilities.types;

import com.starshootercity.cooldowns.Cooldowns;

import org.bukkit.entity.Player;

public interface CooldownAbility extends Ability {
    Cooldowns.CooldownInfo getCooldownInfo();

    default boolean hasCooldown(Player player) {
        return Cooldowns.hasCooldown(player, getCooldownInfo());
    }

    default void setCooldown(Player player) {
        Cooldowns.setCooldown(player, getCooldownInfo());
    }
}
