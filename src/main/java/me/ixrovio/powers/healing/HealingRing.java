/*
 * On a double sneak, a holder who is off cooldown opens a healing ring fixed where they stood. A
 * repeating task runs every 2 ticks. Each run draws the ring and adds 0.1 health to each living
 * entity within 2.5 blocks, the caster included. The task stops once its counter passes 300.
 */
package me.ixrovio.powers.healing;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.version.MVAttribute;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;
import me.ixrovio.events.PlayerDoubleSneakEvent;

import net.kyori.adventure.key.Key;

import org.bukkit.Location;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class HealingRing implements TitanCraftVisibleAbility, Listener, CooldownAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:healing_ring");
    }

    @Override
    public String title() {
        return "Healing Ring";
    }

    @Override
    public String description() {
        return "Double tap sneak to create a 5 block wide ring that heals everything inside of it for 30 seconds.";
    }

    @Override
    public Coven getCoven() {
        return Coven.HEALING;
    }

    @EventHandler
    public void onPlayerDoubleSneak(PlayerDoubleSneakEvent event) {
        runForAbility(event.getPlayer(), player -> {
            if (hasCooldown(player)) return;
            // One-element array so the anonymous task can change a counter captured from the
            // enclosing lambda.
            int[] i = {0};
            // Cloned so the ring stays where it was cast even as the player moves.
            Location loc = player.getLocation().clone();
            new BukkitRunnable() {
                @Override
                public void run() {
                    // Reset on every run, so the cooldown only starts counting down once the ring
                    // ends.
                    setCooldown(player);
                    ParticleManager.createRing(player, loc, 2.5f, 1.0f);
                    for (LivingEntity entity : loc.getNearbyEntitiesByType(LivingEntity.class, 2.5)) {
                        // Falls back to current health when there is no max-health attribute,
                        // which makes the heal below a no-op.
                        double maxHealth = entity.getHealth();
                        AttributeInstance inst = entity.getAttribute(MVAttribute.MAX_HEALTH.get());
                        if (inst != null) {
                            maxHealth = inst.getValue();
                        }
                        // Capped at max health; over the 302 runs each entity gains at most 30.2
                        // health.
                        entity.setHealth(Math.min(maxHealth, entity.getHealth() + 0.1));
                        if (entity instanceof Player healed) {
                            healed.sendHealthUpdate();
                        }
                    }
                    // Runs at counts 0 to 301, which is 302 runs two ticks apart, about 30 seconds
                    // at 20 ticks per second; cancel only stops later runs, so this run still
                    // finishes.
                    if (i[0] > 300) cancel();
                    i[0]++;
                }
            }.runTaskTimer(TitanCraftPlugin.getInstance(), 0L, 2L);
        });
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(40 * 60, "healing_ring");
    }
}
