/*
 * Checks sigils, spell colour, double sneaking and Titan's Blessing against the plugin that
 * PluginTest loads. The sigil test paints skins as the host would and looks at files in the data
 * folder; the colour test reads dust particles sent into the world; the sneak test listens for
 * PlayerDoubleSneakEvent while stepping the server clock; the blessing test cycles magic with
 * sword right-clicks and reads subtitles and potion effects.
 */
package me.ixrovio;

import com.starshootercity.Origin;
import com.starshootercity.OriginSwapper;
import com.starshootercity.abilities.types.Ability;
import com.starshootercity.abilities.types.SkinChangingAbility;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import me.ixrovio.events.PlayerDoubleSneakEvent;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.TitlePart;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SigilsAndBlessingTest extends PluginTest {
    /**
     * Paints the player's skin as the host does, through each skin-changing ability they have.
     */
    private static BufferedImage paintedSkin(Player player) {
        // Every pixel starts at 0, fully transparent, so any non-zero pixel afterwards was painted
        // by an ability.
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (Origin origin : OriginSwapper.getOrigins(player)) {
            for (Ability ability : origin.getAbilities()) {
                if (ability instanceof SkinChangingAbility changer) changer.modifySkin(skin, player);
            }
        }
        return skin;
    }

    @Test
    void sigilCopiesItsTextureOnFirstUseAndPaintsIt() throws Exception {
        Player player = player(0, 0, "bard_sigil");
        BufferedImage skin = paintedSkin(player);
        File copied = new File(plugin.getDataFolder(), "skins/bard.png");
        assertTrue(copied.exists());
        // (7, 7) takes an opaque pixel from the copied texture while (8, 8) stays 0, so the
        // texture's transparent parts leave the skin as it was.
        assertEquals(0xFFA8465A, skin.getRGB(7, 7));
        assertEquals(0, skin.getRGB(8, 8));

        // A file already in the data folder is kept and used; its transparent pixels paint nothing.
        BufferedImage own = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
        own.setRGB(0, 0, 0xFF0000FF);
        // Overwrites the copied texture; paintedSkin starts from a blank image, so (7, 7) reading
        // 0 below shows the first texture is not reused.
        ImageIO.write(own, "png", copied);
        skin = paintedSkin(player);
        assertEquals(0xFF0000FF, skin.getRGB(0, 0));
        assertEquals(0, skin.getRGB(1, 1));
        assertEquals(0, skin.getRGB(7, 7));
    }

    @Test
    void spellParticlesTakeTheLastSigilsColourOrWhite() {
        assertEquals(Color.WHITE, ParticleManager.getColor(player(0, 0, "shield")));
        // With two sigils the colour is plant_sigil's, the later key in the origin's list.
        Player player = player(10, 0, "shield", "bard_sigil", "plant_sigil");
        assertEquals(Color.fromRGB(133, 193, 119), ParticleManager.getColor(player));
        // The set assertion below needs at least one dust particle from this click, all of them in
        // plant_sigil's colour.
        leftClickAir(player);
        assertEquals(Set.of(Color.fromRGB(133, 193, 119)), dustColors(world.getParticles()));
    }

    @Test
    void twoSneakPressesWithinTenTicksFireOneDoubleSneak() {
        List<Player> doubles = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onDoubleSneak(PlayerDoubleSneakEvent event) {
                doubles.add(event.getPlayer());
            }
        }, plugin);
        Player player = player(0, 0);
        player.sneak(true);
        player.sneak(false);
        // The second press comes exactly 10 ticks after the first, the widest gap still counted.
        server.tick(10);
        player.sneak(true);
        // The event fires on the press itself, before any release.
        assertEquals(List.of(player), doubles);
        // A press after a double is a new first press, and one 11 ticks later is too late.
        player.sneak(false);
        player.sneak(true);
        player.sneak(false);
        server.tick(11);
        player.sneak(true);
        assertEquals(1, doubles.size());
    }

    @Test
    void swordRightClicksCycleTheMagicAndGrantItsCovensAbilities() {
        Player emperor = player(0, 0, "emperor_magic");
        rightClickAir(emperor);
        emperor.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        leftClickAir(emperor);
        // Neither the empty-hand right click nor the left click with a sword sent a subtitle, so
        // neither switched the magic.
        assertNull(emperor.getTitlePart(TitlePart.SUBTITLE));

        List<String> switched = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            // A click on a block comes once for each hand.
            if (i % 2 == 0) rightClickAir(emperor);
            else emperor.interact(Action.RIGHT_CLICK_BLOCK, world.getBlockAt(0, 63, 0));
            // One name is read per click, so each click, in the air or on a block, switches the
            // magic exactly once.
            switched.add(PlainTextComponentSerializer.plainText().serialize(emperor.getTitlePart(TitlePart.SUBTITLE)).replace("Magic switched to ", ""));
        }
        // The first click gives Abomination and the nine names wrap after Potions, so 14 clicks
        // give all nine, then five more ending on Healing.
        assertEquals(List.of("Abomination", "Bard", "Beast Keeping", "Construction", "Healing", "Illusion", "Oracle", "Plant", "Potions",
                "Abomination", "Bard", "Beast Keeping", "Construction", "Healing"), switched);

        emperor.getInventory().setItemInMainHand(null);
        leftClickAir(emperor);
        // With the cycle ended on Healing, an empty-hand left click gives Resistance at amplifier
        // 4, which is level V.
        assertEquals(4, emperor.getPotionEffect(PotionEffectType.RESISTANCE).getAmplifier());

        // A stored name gives nothing to a player without Titan's Blessing.
        Player other = player(5, 0);
        // Stores Healing under the same plugin key, current-magic, without giving this player
        // emperor_magic.
        other.getPersistentDataContainer().set(new NamespacedKey(plugin, "current-magic"), PersistentDataType.STRING, "Healing");
        leftClickAir(other);
        assertNull(other.getPotionEffect(PotionEffectType.RESISTANCE));
        assertFalse(ability("shield").hasAbility(other));
    }
}
