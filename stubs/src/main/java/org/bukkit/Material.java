// Stand-in for Bukkit's Material: the blocks and items the plugin and its tests use. Crops carry
// their highest growth stage.
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, WATER, MUD, OAK_LOG, BIRCH_LOG, BREWING_STAND, WHEAT(7), BEETROOTS(3),
    DIAMOND_PICKAXE, DIAMOND_AXE, IRON_SWORD, DIAMOND_SWORD, BREAD, DIAMOND,
    LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS;

    private final int maxAge;

    Material() {
        this(0);
    }

    Material(int maxAge) {
        this.maxAge = maxAge;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public int getMaxAge() {
        return maxAge;
    }
}
