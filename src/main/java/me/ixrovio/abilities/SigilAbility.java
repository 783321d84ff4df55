/*
 * Base for coven sigils: it paints a sigil image onto the player's skin and supplies the colour
 * ParticleManager uses for that player's spells.
 */
package me.ixrovio.abilities;

import com.starshootercity.abilities.types.SkinChangingAbility;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import me.ixrovio.TitanCraftPlugin;

import org.bukkit.Color;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public abstract class SigilAbility implements SkinChangingAbility {
    @Override
    public void modifySkin(BufferedImage dest, Player player) {
        try {
            // A null texture name leaves the skin unchanged.
            if (getSigilTexture() == null) return;
            File f = new File(TitanCraftPlugin.getInstance().getDataFolder(), "skins/%s".formatted(getSigilTexture()));
            if (!f.exists()) {
                // Copies the bundled image out of the plugin jar only when missing, so an existing
                // file in the data folder is kept.
                TitanCraftPlugin.getInstance().saveResource("skins/" + getSigilTexture(), false);
            }
            BufferedImage source = ImageIO.read(f);
            for (int y = 0; y < source.getHeight(); y++) {
                for (int x = 0; x < source.getWidth(); x++) {
                    int pixel = source.getRGB(x, y);
                    // The shift leaves only the alpha byte, so fully transparent pixels are
                    // skipped and every other pixel overwrites dest at the same coordinates.
                    if (pixel >> 24 != 0) {
                        dest.setRGB(x, y, pixel);
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public abstract String getSigilTexture();

    @NotNull
    public abstract Color sigilColor();

    @Override
    public boolean forceEnabled() {
        return true;
    }
}
