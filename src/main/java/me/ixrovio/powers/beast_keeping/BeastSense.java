/*
 * Records where every online player stands and lets a Beast Keeping player reveal those recent
 * positions as coloured dust. initialize must be called to start an 8-tick timer. Each run drops
 * entries past their expiry tick and adds a new entry per player, each lasting 6000 ticks. The
 * shared positions set is read by every cast's display task. A left click with no item and no
 * block starts a 30-minute cooldown and a task that draws other players' points within 32 blocks.
 * The dust shrinks as each point ages.
 */
package me.ixrovio.powers.beast_keeping;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.events.PlayerLeftClickEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class BeastSense implements TitanCraftVisibleAbility, Listener, CooldownAbility {
    /**
     * Touched only by the main-thread tasks scheduled here, so the pruning and the display loop
     * never run at the same time.
     */
    private final Set<PlayerPosition> positions = new HashSet<>();
    
    public void initialize(JavaPlugin plugin) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // An entry stamped at tick 1000 expires at 7000 and is removed on the first run
                // after tick 7000.
                positions.removeIf(it -> Bukkit.getCurrentTick() - it.tickToRemove > 0);
                for (Player player : Bukkit.getOnlinePlayers()) {
                    makePlayerPos(player);
                }
            }
        }.runTaskTimer(TitanCraftPlugin.getInstance(), 0, 8);
    }
    
    @Override
    public Coven getCoven() {
        return Coven.BEAST_KEEPING;
    }

    @Override
    public String description() {
        return "You can cast a spell to track where others have been recently.";
    }

    @Override
    public String title() {
        return "Beast Sense";
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:beast_sense");
    }

    @EventHandler
    public void onPlayerLeftClick(PlayerLeftClickEvent event) {
        if (event.hasItem()) return;
        if (event.hasBlock()) return;
        runForAbility(event.getPlayer(), player -> {
            if (hasCooldown(player)) return;
            setCooldown(event.getPlayer());
            ParticleManager.spellCircle(player);
            // A one-element array lets the anonymous runnable count its own runs, since captured
            // locals must be effectively final.
            int[] i = {0};
            new BukkitRunnable() {
                @Override
                public void run() {
                    for (PlayerPosition pos : positions) {
                        if (pos.uuid.equals(player.getUniqueId())) continue;
                        if (pos.loc.getWorld() != player.getWorld()) continue;
                        if (pos.loc.distance(player.getLocation()) > 32) continue;
                        // Size is the ticks left divided by 6000. A fresh point is about 1.0, 3000
                        // ticks left gives 0.5, and 0.01 is the floor.
                        player.spawnParticle(Particle.DUST, pos.loc, 8, 0.075, 0.075, 0.075, new Particle.DustOptions(pos.sigilColor, Math.max(0.01f, ((float) (pos.tickToRemove - Bukkit.getCurrentTick()) /  6000))));
                    }
                    // Resetting the cooldown on each run stops it counting down until the display
                    // ends. The task starts after 20 ticks and runs every 2, so 3000 runs is about
                    // 6000 ticks, or 5 minutes.
                    setCooldown(player);
                    i[0]++;
                    if (i[0] >= 3000) {
                        cancel();
                    }
                }
            }.runTaskTimer(TitanCraftPlugin.getInstance(), 20, 2);
        });
    }

    public void makePlayerPos(Player player) {
        PlayerPosition position = new PlayerPosition(player.getUniqueId(), player.getLocation(), ParticleManager.getColor(player), Bukkit.getCurrentTick() + /* 5 minutes */ 6000);
        positions.add(position);
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        // 30 * 60 * 20 = 36000 ticks, which is 30 minutes.
        return new Cooldowns.CooldownInfo(30 * 60 * 20, "beast_sense");
    }

    /**
     * tickToRemove is an absolute server tick, not a duration.
     */
    public record PlayerPosition(UUID uuid, Location loc, Color sigilColor, int tickToRemove) {
    }
}
