// Stand-in for Origins-Reborn's VisibilityChangingAbility: the host asks it whether a player is
// hidden.
package com.starshootercity.abilities.types;

import org.bukkit.entity.Player;

public interface VisibilityChangingAbility extends Ability {
    boolean isInvisible(Player player);
}
