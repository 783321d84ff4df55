/*
 * Defines the healing sigil, whose color is read from Coven.HEALING so it always matches that
 * coven, with texture file healing.png and its own key.
 */
package me.ixrovio.powers.healing;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class HealingSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:healing_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.HEALING.color();
    }

    @Override
    public String getSigilTexture() {
        return "healing.png";
    }
}
