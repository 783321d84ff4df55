// Stand-in for Bukkit's Animals: age (below 0 for a baby) and love mode, kept by the
// server-side animal (see CraftAnimals).
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class Animals extends Mob {
    protected Animals(EntityType type, Location location) {
        super(type, location);
    }

    public abstract boolean isAdult();

    public abstract boolean canBreed();

    public abstract int getLoveModeTicks();

    public abstract void setAge(int age);
}
