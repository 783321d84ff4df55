// Stand-in for Bukkit's LootContext: where the loot is rolled.
package org.bukkit.loot;

import org.bukkit.Location;

public class LootContext {
    private final Location location;

    public LootContext(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
