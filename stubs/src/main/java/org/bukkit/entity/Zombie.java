// Stand-in for Bukkit's Zombie.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Mob {
    private boolean shouldBurnInDay = true;
    private boolean adult;

    public Zombie(Location location) {
        super(EntityType.ZOMBIE, location);
    }

    public boolean shouldBurnInDay() {
        return shouldBurnInDay;
    }

    public void setShouldBurnInDay(boolean shouldBurnInDay) {
        this.shouldBurnInDay = shouldBurnInDay;
    }

    /**
     * Only records the flag; nothing here reads it.
     */
    public void setAdult() {
        adult = true;
    }
}
