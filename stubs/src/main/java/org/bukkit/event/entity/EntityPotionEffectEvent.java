// Stand-in for Bukkit's EntityPotionEffectEvent: an effect about to change on an entity.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EntityPotionEffectEvent extends EntityEvent implements Cancellable {
    private final PotionEffect oldEffect;
    private final PotionEffect newEffect;
    private final Cause cause;

    public EntityPotionEffectEvent(LivingEntity entity, PotionEffect oldEffect, PotionEffect newEffect, Cause cause) {
        super(entity);
        this.oldEffect = oldEffect;
        this.newEffect = newEffect;
        this.cause = cause;
    }

    public PotionEffect getNewEffect() {
        return newEffect;
    }

    public Cause getCause() {
        return cause;
    }

    /**
     * Read from the new effect, else the old; Bukkit passes the type in.
     */
    public PotionEffectType getModifiedType() {
        return (newEffect != null ? newEffect : oldEffect).getType();
    }

    public enum Cause {
        POTION_DRINK, PLUGIN
    }
}
