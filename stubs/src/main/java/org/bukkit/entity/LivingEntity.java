// Stand-in for a Paper living entity: health (never above max health), attributes, potion
// effects by type, equipment, and damage as the server deals it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.attribute.Attributable;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity implements Attributable {
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
        for (Attribute attribute : Attribute.values()) {
            attributes.put(attribute, new AttributeInstance(attribute.getDefaultValue()));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAttribute(Attribute attribute) {
        return (T) attributes.get(attribute);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Clamps above max health and takes negatives, unlike Bukkit, which throws outside 0 to
        // max health.
        this.health = Math.min(health, ((AttributeInstance) getAttribute(Attribute.MAX_HEALTH)).getValue());
    }

    @Override
    public boolean isDead() {
        return super.isDead() || health <= 0;
    }

    public boolean isInvisible() {
        // Fixed false here; an invisibility effect does not change it.
        return false;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    /**
     * Counts each timed effect down a tick; the server calls this every tick.
     */
    public void tickPotionEffects() {
        for (PotionEffect effect : getActivePotionEffects()) {
            if (effect.isInfinite()) continue;
            if (effect.getDuration() <= 1) effects.remove(effect.getType());
            else effects.put(effect.getType(), effect.withDuration(effect.getDuration() - 1));
        }
    }

    /**
     * Deals damage as the server does: the damage event first, then the loss of health, and a
     * death event when none is left; a death that goes through removes the entity.
     */
    public void damage(double amount, Entity source) {
        EntityDamageEvent event = source == null ? new EntityDamageEvent(this) : new EntityDamageByEntityEvent(source, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        setLastDamageCause(event);
        // The full amount is taken, with no armor or resistance, unlike the server.
        health = Math.max(0, health - amount);
        if (health > 0) return;
        EntityDeathEvent death = new EntityDeathEvent(this);
        Bukkit.getPluginManager().callEvent(death);
        if (death.isCancelled()) {
            health = Math.max(health, 1);
        } else {
            remove();
        }
    }
}
