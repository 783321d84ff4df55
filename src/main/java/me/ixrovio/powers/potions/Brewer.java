/*
 * Marks brewing stands placed by a Potions player and speeds them up. Placing one stores a flag in
 * the stand's persistent data and sets its fuel to 30. Every brew that then starts in a flagged
 * stand runs in half the time and refills the fuel to 30, whoever starts it, because the brewing
 * handler checks only the flag.
 */
package me.ixrovio.powers.potions;

import com.starshootercity.OriginSwapper;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.NamespacedKey;
import org.bukkit.block.BlockState;
import org.bukkit.block.BrewingStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BrewingStartEvent;
import org.jetbrains.annotations.NotNull;

public class Brewer implements TitanCraftVisibleAbility, Listener {

    public String title() {
        return "Brewer";
    }

    public String description() {
        return "You can brew without Blaze Powder, and your potions start half-done.";
    }

    @Override
    public Coven getCoven() {
        return Coven.POTIONS;
    }

    public @NotNull Key getKey() {
        return Key.key("titancraft:infinite_brewing_stand");
    }

    /**
     * Built when the object is created, so TitanCraftPlugin.getInstance() must already return the
     * plugin then.
     */
    private final NamespacedKey key = new NamespacedKey(TitanCraftPlugin.getInstance(), "infinite-brewer");

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        runForAbility(event.getPlayer(), player -> {
            BlockState state = event.getBlock().getState();
            if (state instanceof BrewingStand stand) {
                ParticleManager.createRing(event.getPlayer(), event.getBlock().getLocation().add(0.25, 0.75, 0.5), 0.25f, 0.4f);
                ParticleManager.createRing(event.getPlayer(), event.getBlock().getLocation().add(0.25, 0.5, 0.5), 0.25f, 0.4f);
                ParticleManager.createRing(event.getPlayer(), event.getBlock().getLocation().add(0.25, 0.25, 0.5), 0.25f, 0.4f);
                stand.getPersistentDataContainer().set(key, OriginSwapper.BooleanPDT.BOOLEAN, true);
                stand.setFuelLevel(30);
                // getState gives a snapshot, so without update the flag and fuel would never reach
                // the placed block.
                stand.update();
            }
        });
    }

    @EventHandler()
    public void onBrewingStart(BrewingStartEvent event) {
        if (event.getBlock().getState() instanceof BrewingStand stand) {
            // Only the flag's presence matters; its stored value is never read.
            if (stand.getPersistentDataContainer().has(key)) {
                // Integer division, so 400 ticks becomes 200 and 401 also becomes 200.
                event.setBrewingTime(event.getBrewingTime() / 2);
                // Refuelling at each start means the stand never needs Blaze Powder; update writes
                // this snapshot back.
                stand.setFuelLevel(30);
                stand.update();
            }
        }
    }
}
