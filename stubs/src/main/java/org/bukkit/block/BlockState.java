// Stand-in for Bukkit's BlockState: a copy of a block's state.
package org.bukkit.block;

public class BlockState {
    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    /**
     * Always true here; Bukkit gives false when the block's type changed since the state was
     * taken.
     */
    public boolean update() {
        return true;
    }
}
