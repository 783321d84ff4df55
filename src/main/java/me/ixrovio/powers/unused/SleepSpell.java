/*
 * Describes a visible ability tied to the illusion coven, giving its display title, description
 * and namespaced key, and listens for players right-clicking entities.
 */
package me.ixrovio.powers.unused;

import me.ixrovio.Coven;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.jetbrains.annotations.NotNull;

public class SleepSpell implements TitanCraftVisibleAbility, Listener {

    @Override
    public String title() {
        return "Sleep Spell";
    }

    @Override
    public String description() {
        return "Right click a player with an empty hand to send them to sleep.";
    }

    @Override
    public Coven getCoven() {
        return Coven.ILLUSION;
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        // Clicks on non-player entities return early, and the pattern match binds the clicked
        // entity as player only when it is a Player.
        if (!(event.getRightClicked() instanceof Player player)) {
            return;
        }

        // No effect is applied to the clicked player yet.
    }

    @NotNull
    @Override
    public Key getKey() {
        // The key uses the titancraft namespace with the value sleep_spell.
        return Key.key("titancraft:sleep_spell");
    }

}
