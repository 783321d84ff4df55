// Stand-in for Bukkit's Enchantment: the enchantments the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
    BINDING_CURSE, AQUA_AFFINITY
}
