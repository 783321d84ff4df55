// Stand-in for Origins-Reborn's SkinChangingAbility: the host asks it to paint a player's skin.
package com.starshootercity.abilities.types;

import java.awt.image.BufferedImage;

import org.bukkit.entity.Player;

public interface SkinChangingAbility extends Ability {
    void modifySkin(BufferedImage skin, Player player);

    default boolean forceEnabled() {
        return false;
    }
}
