// Stand-in for Origins-Reborn's version-independent potion effect names.
package com.starshootercity.version;

import org.bukkit.potion.PotionEffectType;

public enum MVPotionEffectType {
    STRENGTH, SLOWNESS, HASTE;

    public PotionEffectType get() {
        return PotionEffectType.valueOf(name());
    }
}
