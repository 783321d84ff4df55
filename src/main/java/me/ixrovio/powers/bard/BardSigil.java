/*
 * Supplies the Bard sigil: its key, the texture file it is drawn from and the Bard coven colour,
 * with all other sigil behaviour inherited from SigilAbility.
 */
package me.ixrovio.powers.bard;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class BardSigil extends SigilAbility {
    @NotNull
    @Override
    public Key getKey() {
        return Key.key("titancraft:bard_sigil");
    }

    @Override
    public String getSigilTexture() {
        return "bard.png";
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.BARD.color();
    }
}
