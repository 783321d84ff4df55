// Stand-in for Origins-Reborn's TriggerableAbility: an action the host runs on a trigger, for a
// player who has the ability and meets its conditions.
package com.starshootercity.abilities.types;

import com.starshootercity.events.PlayerLeftClickEvent;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public interface TriggerableAbility extends Ability {
    @NotNull
    Trigger getTrigger();

    enum TriggerType {
        LEFT_CLICK
    }

    enum Condition {
        EMPTY_HAND, NO_BLOCK;

        public boolean test(PlayerLeftClickEvent event) {
            return this == EMPTY_HAND ? !event.hasItem() : !event.hasBlock();
        }
    }

    record TriggerEvent(Player player) {
    }

    record Trigger(TriggerType type, Ability ability, Set<Condition> conditions, Consumer<TriggerEvent> action) {
        public static Builder builder(TriggerType type, Ability ability) {
            return new Builder(type, ability);
        }
    }

    class Builder {
        private final TriggerType type;
        private final Ability ability;
        private final Set<Condition> conditions = EnumSet.noneOf(Condition.class);

        Builder(TriggerType type, Ability ability) {
            this.type = type;
            this.ability = ability;
        }

        public Builder addConditions(Condition... added) {
            conditions.addAll(List.of(added));
            return this;
        }

        public Trigger build(Consumer<TriggerEvent> action) {
            return new Trigger(type, ability, conditions, action);
        }
    }
}
