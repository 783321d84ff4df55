/*
 * Lets a coven ability count as owned either through the normal origin check or when
 * TitansBlessing.getCoven returns this ability's coven name, compared ignoring case.
 */
package me.ixrovio.abilities;

import com.starshootercity.abilities.types.VisibleAbility;

import java.util.List;

import me.ixrovio.Coven;
import me.ixrovio.powers.emperors.TitansBlessing;

import org.bukkit.entity.Player;

public interface TitanCraftVisibleAbility extends VisibleAbility {
    @Override
    default boolean hasAbility(Player player, boolean checkMultiAbilities) {
        if (VisibleAbility.super.hasAbility(player, checkMultiAbilities)) return true;
        return getCoven().covenName().equalsIgnoreCase(TitansBlessing.getCoven(player));
    }

    Coven getCoven();

    default List<String> comment(String name) {
        return List.of(name);
    }
}
