/*
 * Grants a left-click spell, cast with an empty hand while no block is targeted, that gives the
 * caster Resistance for 15 seconds and draws a spell circle, then starts its cooldown.
 */
package me.ixrovio.powers.healing;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.abilities.types.TriggerableAbility;
import com.starshootercity.cooldowns.Cooldowns;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.jetbrains.annotations.NotNull;

public class ShieldSpell implements TitanCraftVisibleAbility, CooldownAbility, TriggerableAbility {
    @Override
    public String title() {
        return "Magical Defense";
    }

    @Override
    public String description() {
        return "Left click with an empty hand to cast a spell that blocks damage done for 15 seconds.";
    }

    @Override
    public Coven getCoven() {
        return Coven.HEALING;
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:shield");
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(2 * 60 * 60, "shield");
    }

    @Override
    public @NotNull Trigger getTrigger() {
        return Trigger.builder(TriggerType.LEFT_CLICK, this).addConditions(TriggerableAbility.Condition.EMPTY_HAND, TriggerableAbility.Condition.NO_BLOCK).build(triggerEvent -> {
            // The cooldown is set before the effect is applied, so the spell cannot be recast
            // until that cooldown expires.
            if (hasCooldown(triggerEvent.player())) return;
            setCooldown(triggerEvent.player());
            // 15 * 20 = 300 ticks, which is 15 seconds at 20 ticks per second; amplifier 4 is
            // Resistance V, which in vanilla cancels all damage it applies to.
            triggerEvent.player().addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 15 * 20, 4));
            ParticleManager.spellCircle(triggerEvent.player());
        });
    }
}
