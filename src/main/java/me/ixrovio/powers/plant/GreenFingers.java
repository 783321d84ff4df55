/*
 * Plant-coven ability that reacts to right clicks on blocks. For a main-hand click with nothing
 * held, it passes the player to runForAbility, and inside that callback bone-meals the clicked
 * block on the clicked face. The swing and spell circle follow only when the growth worked, so
 * clicks on fully grown crops or on blocks that cannot grow show nothing.
 */
package me.ixrovio.powers.plant;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.jetbrains.annotations.NotNull;

/**
 * Lets an empty-handed player right-click a plant to make it grow, as bone meal would.
 */
public class GreenFingers implements TitanCraftVisibleAbility, Listener {
    @Override
    public Coven getCoven() {
        return Coven.PLANT;
    }

    @Override
    public String description() {
        return "Right click a plant with an empty hand to cast a spell that makes it grow.";
    }

    @Override
    public String title() {
        return "Green Fingers";
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:green_fingers");
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Bukkit raises this event once per hand, so keeping only HAND stops one click from
        // growing the plant twice; left clicks and clicks on air are ignored as well.
        if (event.getHand() != EquipmentSlot.HAND || event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        if (!event.getPlayer().getInventory().getItemInMainHand().getType().isAir()) return;
        runForAbility(event.getPlayer(), player -> {
            // Blocks that do not grow, and grown crops, give false and cost nothing.
            if (!event.getClickedBlock().applyBoneMeal(event.getBlockFace())) return;
            player.swingMainHand();
            ParticleManager.spellCircle(player);
        });
    }
}
