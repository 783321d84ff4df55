/*
 * Lets a player whose main hand is empty right-click an animal to feed it instantly. The handler
 * checks the hand first, then runForAbility runs the rest only for players who have this ability.
 * It checks the cooldown and calls feed. Only when feed reports success does it start the 5-second
 * cooldown, swing the hand and draw the spell circle. Adults are put into love mode for breeding,
 * and young animals are aged up.
 */
package me.ixrovio.powers.beast_keeping;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

import org.bukkit.Particle;
import org.bukkit.craftbukkit.entity.CraftAnimals;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.jetbrains.annotations.NotNull;

public class BeastFeeder implements TitanCraftVisibleAbility, CooldownAbility, Listener {
    @Override
    public Coven getCoven() {
        return Coven.BEAST_KEEPING;
    }

    @Override
    public String description() {
        return "Right-click on an animal to cast a spell to instantly feed it.";
    }

    @Override
    public String title() {
        return "Beast Feeder";
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:feeder");
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        if (!event.getPlayer().getInventory().getItemInMainHand().getType().isAir()) return;
        runForAbility(event.getPlayer(), player -> {
            Entity entity = event.getRightClicked();
            if (entity instanceof Animals animal) {
                // Non-animal entities are skipped before the cooldown check. The cooldown is set
                // only after feed succeeds, so a refused feed costs nothing.
                if (hasCooldown(player)) return;
                if (!feed(player, animal)) return;
                setCooldown(player);
                player.swingMainHand();
                ParticleManager.spellCircle(player);
            }
        });
    }

    /**
     * Returns false only for an adult that cannot breed or is already in love mode. A young animal
     * always returns true.
     */
    public boolean feed(Player player, Animals animal) {
        Animal handle = ((CraftAnimals) animal).getHandle();
        int age = handle.getAge();
        if (animal.isAdult()) {
            if (!animal.canBreed() || animal.getLoveModeTicks() > 0) return false;
            // Passing the player's server handle ties the love mode to this player as the one who
            // caused it. The null item means no food stack is involved.
            handle.setInLove(((CraftPlayer) player).getHandle(), null);
            return true;
        }
        // A young animal's age is negative and counts up toward zero. Negating it gives the
        // remaining ticks, which vanilla's feeding calculation turns into seconds to skip.
        handle.ageUp(AgeableMob.getSpeedUpSecondsWhenFeeding(-age), true);
        // The clone keeps the animal's own location untouched while the particles are raised half
        // a block.
        animal.getWorld().spawnParticle(Particle.HAPPY_VILLAGER, animal.getLocation().clone().add(0, 0.5, 0), 10, 0.5, 0.5, 0.5);
        return true;
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        // 5 * 20 = 100 ticks, which is 5 seconds at 20 ticks per second.
        return new Cooldowns.CooldownInfo(5 * 20, "feeder");
    }
}
