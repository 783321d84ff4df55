// Stand-in for Origins-Reborn's SavedPotionEffect: an effect kept aside with a time.
package com.starshootercity;

import org.bukkit.potion.PotionEffect;

public record SavedPotionEffect(PotionEffect effect, int currentTime) {
}
