// Stand-in for Origins-Reborn's Ability. A player has an ability when one of their origins lists
// it, or lists a MultiAbility that holds it.
package com.starshootercity.abilities.types;

import com.starshootercity.Origin;
import com.starshootercity.OriginSwapper;
import com.starshootercity.OriginsAddon;
import com.starshootercity.util.config.ConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.kyori.adventure.key.Key;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public interface Ability {
    Map<String, Object> CONFIG = new HashMap<>();

    @NotNull
    Key getKey();

    default void initialize(JavaPlugin plugin) {
    }

    default boolean hasAbility(Player player) {
        return hasAbility(player, true);
    }

    default boolean hasAbility(Player player, boolean checkMultiAbilities) {
        for (Origin origin : OriginSwapper.getOrigins(player)) {
            for (Ability ability : origin.getAbilities()) {
                if (ability.getKey().equals(getKey())) return true;
                if (checkMultiAbilities && ability instanceof MultiAbility multi && multi.getAbilities().contains(this)) return true;
            }
        }
        return false;
    }

    default void runForAbility(Entity entity, Consumer<Player> runner) {
        if (entity instanceof Player player && hasAbility(player)) runner.accept(player);
    }

    default <T> void registerConfigOption(OriginsAddon addon, String name, List<String> comment, ConfigManager.SettingType<T> type, T defaultValue) {
        CONFIG.putIfAbsent(getKey().asString() + "." + name, defaultValue);
    }

    default <T> T getConfigOption(OriginsAddon addon, String name, ConfigManager.SettingType<T> type) {
        return type.type().cast(CONFIG.get(getKey().asString() + "." + name));
    }
}
