/*
 * Defines the emperors' sigil: a sigil ability with its own key, the texture file emperors.png,
 * and a fixed RGB color instead of a color read from a coven.
 */
package me.ixrovio.powers.emperors;

import me.ixrovio.abilities.SigilAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.jetbrains.annotations.NotNull;

public class EmperorSigil extends SigilAbility {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:emperors_sigil");
    }

    @Override
    public @NotNull Color sigilColor() {
        return Color.fromRGB(255, 170, 0);
    }

    @Override
    public String getSigilTexture() {
        return "emperors.png";
    }
}
