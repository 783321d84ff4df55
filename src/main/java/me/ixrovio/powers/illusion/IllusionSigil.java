/*
 * Defines the illusion sigil, whose color is read from Coven.ILLUSION so it always matches that
 * coven, with texture file illusion.png and its own key.
 */
package me.ixrovio.powers.illusion;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class IllusionSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:illusion_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.ILLUSION.color();
    }

    @Override
    public String getSigilTexture() {
        return "illusion.png";
    }
}
