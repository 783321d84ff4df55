/*
 * Starts a tracking spell when a player with this ability left-clicks air with an empty hand and
 * is off cooldown. A repeating task then draws, every other tick, lines of dust particles that
 * only the caster sees. Each line runs from the caster's feet toward the eyes of each other player
 * within the configured distance. The task resets the cooldown on each run and cancels itself
 * after 6000 runs. The distance and max_beam_length options read on each click are the ones
 * initialize registers.
 */
package me.ixrovio.powers.oracle;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.events.PlayerLeftClickEvent;
import com.starshootercity.util.config.ConfigManager;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;
import org.jetbrains.annotations.NotNull;

public class SpiritSense implements TitanCraftVisibleAbility, Listener, CooldownAbility {
    @Override
    public Coven getCoven() {
        return Coven.ORACLE;
    }
    @EventHandler
    public void onPlayerLeftClick(PlayerLeftClickEvent event) {
        // Only empty-handed clicks that hit no block, that is air swings, cast the spell.
        if (event.hasItem()) return;
        if (event.hasBlock()) return;
        runForAbility(event.getPlayer(), player -> {
            if (hasCooldown(player)) return;

            setCooldown(event.getPlayer());

            ParticleManager.spellCircle(player);

            float radius = getConfigOption(TitanCraftPlugin.getInstance(), "distance", ConfigManager.SettingType.FLOAT);
            int beamLength = getConfigOption(TitanCraftPlugin.getInstance(), "max_beam_length", ConfigManager.SettingType.INTEGER);
            // Held in a one-element array so the anonymous task below can change the run count.
            int[] count = {0};

            // First run after 20 ticks, then every 2 ticks; 6000 runs span 12000 ticks.
            new BukkitRunnable() {
                @Override
                public void run() {
                    for (Player other : player.getWorld().getNearbyPlayers(player.getLocation(), radius)) {
                        if (other == player) continue;

                        // getLocation gives a new Location each call, so moving beam along the
                        // line leaves the player unchanged.
                        Location beam = player.getLocation();
                        Location otherEyes = other.getEyeLocation();
                        double dist = otherEyes.distance(beam);
                        // subtract changes otherEyes in place into the offset to the target, and
                        // dividing by its length gives a one-block step. For example, a target 10
                        // blocks away gives 10 steps, cut short by max_beam_length, which defaults
                        // to 12.
                        Vector step = otherEyes.subtract(beam).multiply(1.0 / dist).toVector();
                        for (int i = 0; i < beamLength; i++) {
                            beam.add(step);
                            // Stops the line within one block of the target's eyes, so no
                            // particles are drawn on their face.
                            if (beam.distance(other.getEyeLocation()) <= 1) break;

                            player.spawnParticle(Particle.DUST, beam, 8, 0.075, 0.075, 0.075, new Particle.DustOptions(ParticleManager.getColor(other), 1.0f));
                        }
                    }
                    // Resetting the cooldown on every run keeps it from running out while the
                    // spell is active, so it counts in effect from the task's last run.
                    setCooldown(player);
                    count[0]++;
                    if (count[0] >= 6000) cancel();
                }
            }.runTaskTimer(TitanCraftPlugin.getInstance(), 20, 2);
        });
    }
    public String description() {
        return "You can cast a spell to sense the spirit of nearby players, and see a line leading to them.";
    }

    public void initialize(JavaPlugin plugin) {
        // Defaults are a 12-step beam and a 128-block sensing radius.
        registerConfigOption(TitanCraftPlugin.getInstance(), "max_beam_length", comment("The maximum length of a beam showing you the way to a player"), ConfigManager.SettingType.INTEGER, 12);
        registerConfigOption(TitanCraftPlugin.getInstance(), "distance", comment("How close (in blocks) you need to be in order to sense a player"), ConfigManager.SettingType.FLOAT, 128f);
    }

    public String title() {
        return "Spirit Sense";
    }

    public @NotNull Key getKey() {
        return Key.key("titancraft:locate_nearby_players");
    }

    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(12000, "spirit_sense");
    }
}
