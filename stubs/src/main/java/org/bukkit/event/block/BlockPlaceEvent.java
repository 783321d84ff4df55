// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Lacks Bukkit's item, hand and placed-against block.
 */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private final Player player;

    public BlockPlaceEvent(Block placed, Player player) {
        super(placed);
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
