/*
 * Supplies the Construction coven's sigil: its namespaced key, the coven's colour and a texture
 * file name for the SigilAbility base to use.
 */
package me.ixrovio.powers.construction;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class ConstructionSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:construction_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.CONSTRUCTION.color();
    }

    @Override
    public String getSigilTexture() {
        return "construction.png";
    }
}
