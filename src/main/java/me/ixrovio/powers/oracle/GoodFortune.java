/*
 * Gives players with this ability an even chance of doubled chest loot. When a loot table under
 * the chests path generates loot for such a player, a coin flip either leaves the loot as it is or
 * rolls the same table again with the same context. The second roll is appended to the first, and
 * a small particle ring is drawn at the container.
 */
package me.ixrovio.powers.oracle;

import java.util.Random;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.LootGenerateEvent;
import org.jetbrains.annotations.NotNull;

public class GoodFortune implements TitanCraftVisibleAbility, Listener {
    @Override
    public Coven getCoven() {
        return Coven.ORACLE;
    }

    public String description() {
        return "You have a chance to find twice as much loot in chests.";
    }

    @EventHandler
    public void onLootGenerate(LootGenerateEvent event) {
        runForAbility(event.getEntity(), player -> {
            // Keeps the text before the first slash of the table's key, so a key like
            // minecraft:chests/simple_dungeon gives minecraft:chests; any other table, such as an
            // entity's, ends here.
            String table = event.getLootTable().toString().split("/")[0];
            if (!table.equalsIgnoreCase("minecraft:chests")) return;

            // True stops here, so the extra roll happens on about half of chest openings.
            if (random.nextBoolean()) return;

            event.getLoot().addAll(event.getLootTable().populateLoot(random, event.getLootContext()));
            ParticleManager.createRing(player, event.getLootContext().getLocation().add(-0.225, 0.75, 0), 0.25f, 0.4f);
        });
    }

    public String title() {
        return "Good Fortune";
    }

    private final Random random = new Random();

    public @NotNull Key getKey() {
        return Key.key("titancraft:good_fortune");
    }
}
