// Stand-in for Origins-Reborn's ShortcutUtils.
package com.starshootercity.util;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;

public class ShortcutUtils {
    public static int infiniteDuration() {
        return PotionEffect.INFINITE_DURATION;
    }

    public static boolean isInfinite(PotionEffect effect) {
        return effect.isInfinite();
    }

    public static LivingEntity getLivingDamageSource(EntityDamageByEntityEvent event) {
        return event.getDamager() instanceof LivingEntity living ? living : null;
    }
}
