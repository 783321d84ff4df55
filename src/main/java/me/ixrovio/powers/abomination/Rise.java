/*
 * Defines the Abomination coven's summon ability. A left click with an empty hand at no block
 * toggles the player's abomination, unless this ability's cooldown is active. Separately, when a
 * player swaps origin, it looks up the abomination UUID stored on that player and removes the
 * entity if it is loaded. Other code can start the cooldown through the static beginCooldown and
 * the shared instance.
 */
package me.ixrovio.powers.abomination;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.abilities.types.TriggerableAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.events.PlayerSwapOriginEvent;

import java.util.UUID;

import me.ixrovio.Coven;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class Rise implements TitanCraftVisibleAbility, CooldownAbility, Listener, TriggerableAbility {

    /**
     * Single shared instance that beginCooldown goes through, so callers need no Rise reference of
     * their own.
     */
    public static Rise rise = new Rise();

    @NotNull
    @Override
    public Key getKey() {
        return Key.key("titancraft:abomination_rise");
    }

    @Override
    public Coven getCoven() {
        return Coven.ABOMINATION;
    }

    @Override
    public String title() {
        return "\"Abomination, Rise!\"";
    }

    @Override
    public String description() {
        return "Left click with an empty hand to summon your Abomination.";
    }

    public static void beginCooldown(Player player) {
        // setCooldown is applied by way of runForAbility rather than called directly on the
        // player.
        rise.runForAbility(player, rise::setCooldown);
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(3600, "abomination");
    }

    @EventHandler
    public void onPlayerSwapOrigin(PlayerSwapOriginEvent e) {
        // The owner key holds the abomination's UUID as a string; a player with no such entry has
        // nothing to remove.
        String uuid = e.getPlayer().getPersistentDataContainer().get(AbominationManager.ownerKey, PersistentDataType.STRING);
        if (uuid == null) return;
        UUID u = UUID.fromString(uuid);
        // Bukkit.getEntity gives null for an entity that is not loaded, and null fails the
        // instanceof test, so an unloaded abomination is left in place.
        if (Bukkit.getEntity(u) instanceof LivingEntity livingEntity) {
            AbominationManager.removeAbomination(e.getPlayer(), livingEntity);
        }
    }

    @NotNull
    @Override
    public Trigger getTrigger() {
        // Fires on left click with an empty hand at no block, as Cower does. The work runs one tick
        // later via the scheduler, so a click that dismisses the abomination finds the cooldown
        // set.
        return Trigger.builder(TriggerType.LEFT_CLICK, this).addConditions(Condition.EMPTY_HAND, Condition.NO_BLOCK).build(triggerEvent -> Bukkit.getScheduler().scheduleSyncDelayedTask(TitanCraftPlugin.getInstance(), () -> {
            // The cooldown is checked when the delayed task runs, not at the moment of the click.
            if (hasCooldown(triggerEvent.player())) return;
            AbominationManager.createOrRemoveAbomination(triggerEvent.player(), true, false);
        }));
    }
}
