/*
 * Plant coven sigil: gives the ability key, takes its color from the Plant coven and names
 * plant.png as the texture that SigilAbility uses.
 */
package me.ixrovio.powers.plant;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class PlantSigil extends SigilAbility {
    public @NotNull Key getKey() {
        return Key.key("titancraft:plant_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.PLANT.color();
    }

    @Override
    public String getSigilTexture() {
        return "plant.png";
    }
}
