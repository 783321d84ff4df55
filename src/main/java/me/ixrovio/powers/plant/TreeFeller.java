/*
 * When a player with this ability breaks a log, also breaks the straight vertical run of logs
 * through it. The code walks up from the broken block and then down, collecting each log until it
 * meets a non-log. It breaks them naturally with the main-hand tool and draws a ring at the foot
 * of the column.
 */
package me.ixrovio.powers.plant;

import java.util.ArrayList;
import java.util.List;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Tag;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.jetbrains.annotations.NotNull;

public class TreeFeller implements TitanCraftVisibleAbility, Listener {
    @Override
    public Coven getCoven() {
        return Coven.PLANT;
    }

    public String description() {
        return "Cutting down a block of a tree will also break every block directly above it.";
    }

    public String title() {
        return "Tree Feller";
    }

    public @NotNull Key getKey() {
        return Key.key("titancraft:tree_feller");
    }

    /**
     * Runs late and skips breaks that another handler has already cancelled, so protected blocks
     * never start a chain.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent event) {
        runForAbility(event.getPlayer(), player -> {
            if (Tag.LOGS.isTagged(event.getBlock().getType())) {
                List<Block> blocks = new ArrayList<>();
                Block block = event.getBlock();
                // The step happens inside the condition, so the broken block itself is never
                // collected; the event already breaks it.
                while (Tag.LOGS.isTagged((block = block.getRelative(BlockFace.UP)).getType())) {
                    blocks.add(block);
                }
                // Resets to the broken block so the downward walk starts from the same place.
                block = event.getBlock();
                while (Tag.LOGS.isTagged((block = block.getRelative(BlockFace.DOWN)).getType())) {
                    blocks.add(block);
                }
                for (Block b : blocks) {
                    b.breakNaturally(player.getInventory().getItemInMainHand(), true, true);
                }

                // After the downward loop, block is the first non-log under the column. For logs
                // at y=64 to 66 with 65 broken, it stops at 63, and the ring sits at y=64, the
                // trunk's base.
                ParticleManager.createRing(player, block.getLocation().add(0.375, 1, 0.5), 1, 0.8f);
            }
        });
    }
}
