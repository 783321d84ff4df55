/*
 * Supplies the Beast Keeping coven's sigil: its namespaced key, the coven's colour and a texture
 * file name for the SigilAbility base to use.
 */
package me.ixrovio.powers.beast_keeping;

import me.ixrovio.Coven;
import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class BeastKeepingSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:beast_keeping_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Coven.BEAST_KEEPING.color();
    }

    @Override
    public String getSigilTexture() {
        return "beast_keeping.png";
    }
}
