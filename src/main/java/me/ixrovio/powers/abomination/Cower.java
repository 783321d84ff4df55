/*
 * Dismissal trigger for the abomination: a left click with an empty hand and no targeted block
 * calls createOrRemoveAbomination with creation off and removal on.
 */
package me.ixrovio.powers.abomination;

import com.starshootercity.abilities.types.TriggerableAbility;

import me.ixrovio.Coven;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.jetbrains.annotations.NotNull;

public class Cower implements TitanCraftVisibleAbility, TriggerableAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:abomination_cower");
    }

    @Override
    public String title() {
        return "\"Abomination, Cower!\"";
    }

    @Override
    public String description() {
        return "Left click again to make your Abomination disappear.";
    }

    @Override
    public Coven getCoven() {
        return Coven.ABOMINATION;
    }

    @NotNull
    @Override
    public Trigger getTrigger() {
        return TriggerableAbility.Trigger.builder(TriggerableAbility.TriggerType.LEFT_CLICK, this)
                .addConditions(TriggerableAbility.Condition.EMPTY_HAND, TriggerableAbility.Condition.NO_BLOCK)
                .build(triggerEvent -> AbominationManager.createOrRemoveAbomination(triggerEvent.player(), false, true));
    }
}
