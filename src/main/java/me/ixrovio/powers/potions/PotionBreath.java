/*
 * Makes each potion effect that a player with this ability drinks last indefinitely, until a later
 * drink replaces it. For each effect applied by drinking, any earlier effects this class made
 * infinite are swapped back for their saved finite originals. The new effect is then recorded, its
 * normal application is cancelled, and an infinite-duration copy is added instead. Effects added
 * by the plugin itself have a different cause, so they do not re-enter this handler.
 */
package me.ixrovio.powers.potions;

import com.starshootercity.SavedPotionEffect;
import com.starshootercity.util.ShortcutUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.jetbrains.annotations.NotNull;

public class PotionBreath implements TitanCraftVisibleAbility, Listener {

    public String title() {
        return "Potion Breath";
    }

    public String description() {
        return "Any potion you drink lasts forever until you drink another.";
    }

    @Override
    public Coven getCoven() {
        return Coven.POTIONS;
    }

    public @NotNull Key getKey() {
        return Key.key("titancraft:potion_breath");
    }

    /**
     * Keyed by the player's UUID, so no player object is kept after it leaves, and never cleared in
     * this class; holds the original effect that each infinite copy stands in for.
     */
    private final Map<UUID, Map<PotionEffectType, SavedPotionEffect>> effects = new HashMap<>();

    @EventHandler
    public void onEntityPotionEffect(EntityPotionEffectEvent event) {
        if (event.getCause().equals(EntityPotionEffectEvent.Cause.POTION_DRINK)) {
            runForAbility(event.getEntity(), player -> {
                if (event.getNewEffect() == null) return;
                // An effect that is already infinite is left alone, so such effects are never
                // saved or reverted.
                if (ShortcutUtils.isInfinite(event.getNewEffect())) return;

                // A new map is used for a player with no entry and is stored under their UUID a
                // few lines down.
                Map<PotionEffectType, SavedPotionEffect> ef = effects.getOrDefault(player.getUniqueId(), new HashMap<>());

                // Iterates a copy because the loop removes and re-adds effects on the player.
                for (PotionEffect effect : new ArrayList<>(player.getActivePotionEffects())) {
                    if (ef.containsKey(effect.getType())) {
                        player.removePotionEffect(effect.getType());
                        // Brings back the saved original at its full recorded duration. For
                        // example, after Speed lasting 3:00 was made infinite, drinking Strength
                        // gives Speed back for 3:00 and makes Strength infinite.
                        player.addPotionEffect(ef.get(effect.getType()).effect());
                        ef.remove(effect.getType());
                    }
                }

                effects.put(player.getUniqueId(), ef);
                // ef is the map already stored, so adding after the put still updates it.
                ef.put(event.getModifiedType(), new SavedPotionEffect(event.getNewEffect(), 0));

                // Cancelling drops the finite effect; only the infinite copy below is applied.
                event.setCancelled(true);
                ParticleManager.spellCircle(player);
                player.addPotionEffect(event.getNewEffect().withDuration(ShortcutUtils.infiniteDuration()));
            });
        }
    }
}
