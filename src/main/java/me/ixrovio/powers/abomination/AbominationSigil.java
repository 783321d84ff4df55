/*
 * Sigil for the Abomination coven, drawn from abomination.png and coloured with the coven's
 * colour.
 */
package me.ixrovio.powers.abomination;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class AbominationSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        // Namespaced with the titancraft prefix that the plugin reports as its namespace.
        return Key.key("titancraft:abomination_sigil");
    }

    @Override
    public String getSigilTexture() {
        return "abomination.png";
    }

    @NotNull
    @Override
    public Color sigilColor() {
        // ParticleManager tints the owner's spell particles with it.
        return Coven.ABOMINATION.color();
    }
}
