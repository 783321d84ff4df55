package me.ixrovio.powers.beast_keeping;

import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

/**
 * Sigil for the beast keeping coven: its colour and texture file.
 */
public class BeastKeepingSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:beast_keeping_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        // A warm brown-orange colour, RGB 194, 109, 61.
        return Color.fromRGB(194, 109, 61);
    }

    @Override
    public String getSigilTexture() {
        return "beast_keeping.png";
    }
}
