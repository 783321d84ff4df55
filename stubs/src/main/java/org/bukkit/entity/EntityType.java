// Stand-in for Bukkit's EntityType: the kinds of entity the plugin and its tests use.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, VILLAGER, COW, PIG, ITEM
}
