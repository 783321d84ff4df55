// Stand-in for a Paper entity: identity, position, data container and removal. A new entity
// joins the world of its location.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;
    private boolean removed;
    private Component customName;
    private EntityDamageEvent lastDamageCause;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
        location.getWorld().addEntity(this);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location destination) {
        getWorld().removeEntity(this);
        location = destination.clone();
        getWorld().addEntity(this);
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public void remove() {
        removed = true;
        getWorld().removeEntity(this);
    }

    public boolean isDead() {
        return removed;
    }

    public boolean isGlowing() {
        // Fixed at false, unlike the game, which reports the entity's glowing flag.
        return false;
    }

    public int getFireTicks() {
        // Fixed at 0, unlike the game, which reports the ticks left burning.
        return 0;
    }

    public boolean isOnGround() {
        Material below = getWorld().getBlockAt(location.clone().subtract(0, 0.01, 0)).getType();
        return !below.isAir() && below != Material.WATER;
    }

    public Component customName() {
        return customName;
    }

    public void customName(Component customName) {
        this.customName = customName;
    }

    /**
     * Ignores the flag, while the game shows or hides the name tag by it.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>(getWorld().getNearbyEntities(location, x, y, z));
        near.remove(this);
        return near;
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        lastDamageCause = event;
    }
}
