/*
 * Lets a holder of this ability cycle through covens by right-clicking with a sword, storing the
 * current coven's name as a string in the player's persistent data. One shared instance backs the
 * static getCoven lookup. The static key is only set in initialize, so initialize must run before
 * any click is handled or getCoven is called. Each switch stores the next coven and shows a short
 * subtitle naming it in that coven's color.
 */
package me.ixrovio.powers.emperors;

import com.starshootercity.abilities.types.VisibleAbility;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import me.ixrovio.Coven;
import me.ixrovio.TitanCraftPlugin;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextColor;
import net.kyori.adventure.title.Title;
import net.kyori.adventure.title.TitlePart;

import org.bukkit.NamespacedKey;
import org.bukkit.Tag;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;

public class TitansBlessing implements VisibleAbility, Listener {
    /**
     * Shared instance that getCoven uses to check whether a player holds this ability.
     */
    private final static TitansBlessing instance = new TitansBlessing();

    public static TitansBlessing getInstance() {
        return instance;
    }

    @Override
    public String description() {
        return "You can use the magic of all 9 covens, and can switch between them by right clicking with a sword.";
    }

    @Override
    public String title() {
        return "Titan's Blessing";
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:emperor_magic");
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        runForAbility(event.getPlayer(), player -> {
            // Only right clicks with a sword in the main hand switch the magic, once per click as
            // the event also comes for the off hand; anything else leaves the stored coven
            // unchanged.
            if (event.getHand() != EquipmentSlot.HAND || !event.getAction().isRightClick()) return;
            if (!Tag.ITEMS_SWORDS.isTagged(event.getPlayer().getInventory().getItemInMainHand().getType())) return;
            // Null when nothing has been stored for this player yet.
            String covenName = player.getPersistentDataContainer().get(key, PersistentDataType.STRING);
            Coven nextCoven = null;
            // Matches the stored name ignoring case and takes the coven after it; the loop does
            // not stop at a match, so a later match would win.
            for (Coven coven : Coven.values()) {
                if (coven.covenName().equalsIgnoreCase(covenName)) {
                    nextCoven = coven.getNext();
                }
            }
            // With no stored name, or one that no coven matches, the cycle starts at ABOMINATION.
            if (nextCoven == null) nextCoven = Coven.ABOMINATION;
            player.getPersistentDataContainer().set(key, PersistentDataType.STRING, nextCoven.covenName());
            // Fade in and fade out take 50 ms each, and the subtitle stays for 50 * 50 = 2500 ms.
            int tick = 50;
            player.sendTitlePart(TitlePart.TIMES, Title.Times.times(Duration.of(tick, ChronoUnit.MILLIS), Duration.of(tick * 50, ChronoUnit.MILLIS), Duration.of(tick, ChronoUnit.MILLIS)));
            player.sendTitlePart(TitlePart.TITLE, Component.empty());
            // The coven's Bukkit color is rebuilt as an Adventure TextColor from its red, green
            // and blue parts.
            player.sendTitlePart(TitlePart.SUBTITLE, Component.text("Magic switched to ").color(NamedTextColor.GOLD).append(Component.text(nextCoven.covenName()).color(TextColor.color(nextCoven.color().getRed(), nextCoven.color().getGreen(), nextCoven.color().getBlue()))));
        });
    }

    @Override
    public void initialize(JavaPlugin plugin) {
        key = new NamespacedKey(TitanCraftPlugin.getInstance(), "current-magic");
    }

    private static NamespacedKey key;

    public static String getCoven(Player player) {
        // Gives an empty string for players without the ability or with no coven stored, so
        // callers never get null.
        if (!instance.hasAbility(player)) return "";
        return player.getPersistentDataContainer().getOrDefault(key, PersistentDataType.STRING, "");
    }
}
