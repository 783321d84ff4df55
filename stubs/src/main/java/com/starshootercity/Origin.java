// Stand-in for an Origins-Reborn origin: it lists ability keys, as origin files do.
package com.starshootercity;

import com.starshootercity.abilities.types.Ability;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.key.Key;

public class Origin {
    private final List<String> abilityKeys;

    public Origin(String... abilityKeys) {
        this.abilityKeys = List.of(abilityKeys);
    }

    public List<Ability> getAbilities() {
        List<Ability> found = new ArrayList<>();
        for (String key : abilityKeys) {
            Ability ability = OriginsReborn.getAbility(Key.key(key));
            if (ability != null) found.add(ability);
        }
        return found;
    }
}
