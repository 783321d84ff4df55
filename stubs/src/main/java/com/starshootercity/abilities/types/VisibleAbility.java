// Stand-in for Origins-Reborn's VisibleAbility: an ability shown with a title and description.
package com.starshootercity.abilities.types;

public interface VisibleAbility extends Ability {
    String title();

    String description();
}
