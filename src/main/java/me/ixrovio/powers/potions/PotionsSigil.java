/*
 * Potions coven sigil: gives the ability key, takes its color from the Potions coven and names
 * potions.png as the texture that SigilAbility uses.
 */
package me.ixrovio.powers.potions;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class PotionsSigil extends SigilAbility {
    public @NotNull Key getKey() {
        return Key.key("titancraft:potions_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.POTIONS.color();
    }

    @Override
    public String getSigilTexture() {
        return "potions.png";
    }
}
