/*
 * Gives a 30-second burst of Speed and Strength when a player with this ability left-clicks air
 * with an empty hand, then imposes a 3-minute cooldown. Clicks on blocks or with items are
 * filtered out before runForAbility. The cooldown is set before the effects are applied.
 */
package me.ixrovio.powers.construction;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.events.PlayerLeftClickEvent;
import com.starshootercity.version.MVPotionEffectType;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.jetbrains.annotations.NotNull;

public class BoostedStrength implements TitanCraftVisibleAbility, Listener, CooldownAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:boosted_strength");
    }

    @Override
    public Coven getCoven() {
        return Coven.CONSTRUCTION;
    }

    @Override
    public String description() {
        return "Left click with an empty hand to use a Strength Glyph, making you faster and stronger.";
    }

    @Override
    public String title() {
        return "Strength Glyphs";
    }

    @EventHandler
    public void onPlayerLeftClick(PlayerLeftClickEvent event) {
        if (event.hasBlock()) return;
        if (event.hasItem()) return;
        runForAbility(event.getPlayer(), player -> {
            if (hasCooldown(player)) return;
            setCooldown(player);
            // Amplifiers start at zero, so 3 is Speed IV. The flags turn off ambient and particles
            // but keep the icon. 30 * 20 = 600 ticks.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 30 * 20, 3, false, false, true));
            // Amplifier 1 is Strength II, for the same 600 ticks.
            player.addPotionEffect(new PotionEffect(MVPotionEffectType.STRENGTH.get(), 30 * 20, 1, false, false, true));
            ParticleManager.spellCircle(player);
        });
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        // 3 * 60 * 20 = 3600 ticks, which is 3 minutes.
        return new Cooldowns.CooldownInfo(3 * 60 * 20, "strength_glyphs");
    }
}
