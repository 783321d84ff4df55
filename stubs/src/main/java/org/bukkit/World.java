// Stand-in for a Paper world: entities, blocks kept by position (solid ground up to y=63, air
// above, unless set), and the particles shown in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.entity.CraftAnimals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Particle.Sent> particles = new ArrayList<>();

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z, y <= 63 ? Material.STONE : Material.AIR));
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public Block getHighestBlockAt(int x, int z) {
        int top = 63;
        for (Block block : blocks.values()) {
            if (block.getX() == x && block.getZ() == z && !block.getType().isAir()) top = Math.max(top, block.getY());
        }
        while (getBlockAt(x, top, z).getType().isAir()) top--;
        return getBlockAt(x, top, z);
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return switch (type) {
            case ZOMBIE -> new Zombie(location);
            case COW, PIG -> new CraftAnimals(type, location);
            case VILLAGER -> new Mob(type, location);
            default -> throw new IllegalArgumentException("Cannot spawn " + type);
        };
    }

    /**
     * Drops at the exact location, without the game's small random offset.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        // An empty hand's AIR stack is nothing to drop.
        return item.getType().isAir() ? null : new Item(location, item);
    }

    /**
     * Measures from each entity's position, not from its bounding box as the game does.
     */
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z) near.add(entity);
        }
        return near;
    }

    public Collection<Player> getNearbyPlayers(Location location, double radius) {
        return location.getNearbyEntitiesByType(Player.class, radius);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        particles.add(new Particle.Sent(particle, location.clone(), count, data));
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
        // The offsets are ignored, unlike the game, which spreads the particles over them.
        spawnParticle(particle, location, count, null);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data) {
        spawnParticle(particle, location, count, data);
    }

    /**
     * Does nothing and records nothing, unlike the game, which plays the sound to players nearby.
     */
    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
    }

    public List<Particle.Sent> getParticles() {
        return particles;
    }
}
