// Stand-in for Bukkit's Tag: a named set of materials.
package org.bukkit;

import java.util.EnumSet;
import java.util.Set;

public final class Tag<T> {
    /**
     * Only these materials count, not all the game's.
     */
    public static final Tag<Material> ITEMS_SWORDS = new Tag<>(EnumSet.of(Material.IRON_SWORD, Material.DIAMOND_SWORD));
    public static final Tag<Material> LOGS = new Tag<>(EnumSet.of(Material.OAK_LOG, Material.BIRCH_LOG));

    private final Set<T> values;

    private Tag(Set<T> values) {
        this.values = values;
    }

    public boolean isTagged(T value) {
        return values.contains(value);
    }
}
