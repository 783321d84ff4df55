// Stand-in for Origins-Reborn's MultiAbility: one ability made of several.
package com.starshootercity.abilities.types;

import java.util.List;

public interface MultiAbility extends Ability {
    List<Ability> getAbilities();
}
