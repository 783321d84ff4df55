/*
 * On a double sneak, a holder who is off cooldown casts a ring of radius 5 fixed at their
 * location. The ring keeps blinding every other living entity inside it. A task repeats every 2
 * ticks for 302 runs, about 30 seconds, redrawing the ring and reapplying blindness each time.
 */
package me.ixrovio.powers.illusion;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;
import me.ixrovio.events.PlayerDoubleSneakEvent;

import net.kyori.adventure.key.Key;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class BlindingSpell implements TitanCraftVisibleAbility, Listener, CooldownAbility {

    @Override
    public String title() {
        return "Blinding Illusion";
    }

    @Override
    public String description() {
        return "Double tap sneak to blind others nearby.";
    }

    @Override
    public Coven getCoven() {
        return Coven.ILLUSION;
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:blinding_spell");
    }

    @EventHandler
    public void onPlayerDoubleSneak(PlayerDoubleSneakEvent event) {
        runForAbility(event.getPlayer(), player -> {
            if (hasCooldown(player)) return;
            int[] i = {0};
            Location loc = player.getLocation().clone();
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Set on every run, so the cooldown counts down from when the ring stops, not
                    // from the cast.
                    setCooldown(player);
                    int radius = 5;
                    ParticleManager.createRing(player, loc, radius, 1.0f);
                    for (LivingEntity entity : loc.getNearbyEntitiesByType(LivingEntity.class, radius)) {
                        // The caster is skipped even when standing inside the ring.
                        if (entity == player) continue;
                        // Lasts 50 ticks but is renewed every 2, so anything that leaves the ring
                        // stays blind for up to 2.5 seconds; the effect shows particles and an
                        // icon and is not ambient.
                        entity.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 50, 0, false, true, true));
                    }
                    // Stops once the counter passes 300, giving the same 302-run span as the
                    // healing ring.
                    if (i[0] > 300) cancel();
                    i[0]++;
                }
            }.runTaskTimer(TitanCraftPlugin.getInstance(), 0L, 2L);
        });
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(10 * 60, "blinding_spell");
    }
}
