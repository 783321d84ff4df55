package me.ixrovio.powers.healing;

import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

/**
 * Sigil ability for the healing coven, supplying its key, colour and texture name.
 */
public class HealingSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:healing_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        // Blue tint used for this sigil.
        return Color.fromRGB(79, 127, 197);
    }

    @Override
    public String getSigilTexture() {
        return "healing.png";
    }
}
