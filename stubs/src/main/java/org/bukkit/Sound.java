// Stand-in for Bukkit's Sound: the sounds the plugin plays.
package org.bukkit;

public enum Sound {
    ENTITY_ALLAY_HURT, ENTITY_ALLAY_DEATH
}
