/*
 * Invisibility is a boolean flag in the player's persistent data under the invisible key. The
 * trigger sets it, isInvisible reports it to the visibility-changing ability, and makeVisible
 * clears it. The cooldown starts only when the flag is cleared, by any damage event on the player
 * or by an origin swap, so it counts from the end of invisibility rather than from casting. The
 * key is set in initialize, so initialize must run before any of these.
 */
package me.ixrovio.powers.illusion;

import com.starshootercity.OriginSwapper;
import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.abilities.types.TriggerableAbility;
import com.starshootercity.abilities.types.VisibilityChangingAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.events.PlayerSwapOriginEvent;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public class InvisibilitySpell implements TitanCraftVisibleAbility, VisibilityChangingAbility, TriggerableAbility, CooldownAbility, Listener {
    /**
     * Null until initialize runs.
     */
    private NamespacedKey key;

    @Override
    public Coven getCoven() {
        return Coven.ILLUSION;
    }

    @Override
    public String description() {
        return "You can cast a spell turning you invisible until you take damage.";
    }

    @Override
    public String title() {
        return "Invisibility";
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:invisibility_spell");
    }

    public void makeVisible(Player player) {
        // Without the flag there is nothing to end, so damage to a visible player removes nothing
        // and does not restart the cooldown.
        if (!player.getPersistentDataContainer().has(key)) {
            return;
        }
        player.getPersistentDataContainer().remove(key);
        setCooldown(player);
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // Runs for every damaged player, not only holders of the ability, but only flagged players
        // are affected.
        if (event.getEntity() instanceof Player player) {
            makeVisible(player);
        }
    }

    @EventHandler
    public void onPlayerSwapOrigin(PlayerSwapOriginEvent event) {
        makeVisible(event.getPlayer());
    }

    @Override
    public void initialize(JavaPlugin plugin) {
        key = new NamespacedKey(TitanCraftPlugin.getInstance(), "invisible");
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(3600, "invisibility");
    }

    @Override
    public boolean isInvisible(Player player) {
        return player.getPersistentDataContainer().has(key);
    }

    @Override
    public @NotNull Trigger getTrigger() {
        return Trigger.builder(TriggerType.LEFT_CLICK, this).addConditions(TriggerableAbility.Condition.EMPTY_HAND, TriggerableAbility.Condition.NO_BLOCK).build(triggerEvent -> {
            if (hasCooldown(triggerEvent.player())) return;
            // An already invisible player casting again changes nothing; no cooldown is set here
            // because makeVisible sets it.
            if (triggerEvent.player().getPersistentDataContainer().has(key)) return;
            ParticleManager.spellCircle(triggerEvent.player());
            triggerEvent.player().getPersistentDataContainer().set(key, OriginSwapper.BooleanPDT.BOOLEAN, true);
        });
    }
}
