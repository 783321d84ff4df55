// Stand-in for the Origins-Reborn plugin: registers its addons' abilities, runs the left-click
// triggers, and keeps the entity data sent to each player (getMVE).
package com.starshootercity;

import com.starshootercity.abilities.types.Ability;
import com.starshootercity.abilities.types.TriggerableAbility;
import com.starshootercity.events.PlayerLeftClickEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class OriginsReborn implements Listener {
    private static final Map<Key, Ability> abilities = new LinkedHashMap<>();
    private static final Map<Key, TriggerableAbility.Trigger> triggers = new LinkedHashMap<>();
    private static final MVE mve = new MVE();

    public static MVE getMVE() {
        return mve;
    }

    public static Collection<Ability> getAbilities() {
        return abilities.values();
    }

    public static Ability getAbility(Key key) {
        return abilities.get(key);
    }

    static void register(OriginsAddon addon) {
        addon.onRegister();
        Bukkit.getPluginManager().registerEvents(new OriginsReborn(), addon);
        for (Ability ability : addon.getRegisteredAbilities()) {
            abilities.put(ability.getKey(), ability);
            ability.initialize(addon);
            if (ability instanceof Listener listener) Bukkit.getPluginManager().registerEvents(listener, addon);
            if (ability instanceof TriggerableAbility triggerable) triggers.put(ability.getKey(), triggerable.getTrigger());
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (!event.getAction().isLeftClick()) return;
        PlayerLeftClickEvent leftClick = new PlayerLeftClickEvent(event);
        Bukkit.getPluginManager().callEvent(leftClick);
        for (TriggerableAbility.Trigger trigger : new ArrayList<>(triggers.values())) {
            if (trigger.type() == TriggerableAbility.TriggerType.LEFT_CLICK && trigger.ability().hasAbility(event.getPlayer()) && trigger.conditions().stream().allMatch(condition -> condition.test(leftClick))) {
                trigger.action().accept(new TriggerableAbility.TriggerEvent(event.getPlayer()));
            }
        }
    }

    /**
     * Sends entity data to single players; keeps, per viewer, the flags byte last sent for each
     * entity.
     */
    public static class MVE {
        private final Map<UUID, Map<UUID, Byte>> sent = new HashMap<>();

        public void sendEntityData(Player player, Entity entity, byte data) {
            sent.computeIfAbsent(player.getUniqueId(), k -> new HashMap<>()).put(entity.getUniqueId(), data);
        }

        public Byte getSentEntityData(Player player, Entity entity) {
            return sent.getOrDefault(player.getUniqueId(), Map.of()).get(entity.getUniqueId());
        }

        public boolean isUnderWater(Player player) {
            return player.getEyeLocation().getBlock().getType() == Material.WATER;
        }
    }
}
