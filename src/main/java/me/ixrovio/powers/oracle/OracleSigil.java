/*
 * Oracle coven sigil: gives the ability key, takes its color from the Oracle coven and names
 * oracle.png as the texture that SigilAbility uses.
 */
package me.ixrovio.powers.oracle;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class OracleSigil extends SigilAbility {
    public @NotNull Key getKey() {
        return Key.key("titancraft:oracle_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.ORACLE.color();
    }

    @Override
    public String getSigilTexture() {
        return "oracle.png";
    }
}
