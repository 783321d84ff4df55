// Stand-in for Origins-Reborn's version-independent attribute names.
package com.starshootercity.version;

import org.bukkit.attribute.Attribute;

public enum MVAttribute {
    MAX_HEALTH, MOVEMENT_SPEED, JUMP_STRENGTH;

    public Attribute get() {
        return Attribute.valueOf(name());
    }
}
