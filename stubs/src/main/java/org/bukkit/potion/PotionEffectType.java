// Stand-in for Bukkit's PotionEffectType: the effects the plugin and its tests use.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, STRENGTH, RESISTANCE, BLINDNESS, SLOWNESS, HASTE, CONDUIT_POWER, NIGHT_VISION
}
