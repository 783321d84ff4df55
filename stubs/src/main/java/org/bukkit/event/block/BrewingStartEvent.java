// Stand-in for Paper's BrewingStartEvent: a brew begins in a stand and takes brewingTime ticks.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BrewingStartEvent extends BlockEvent {
    private int brewingTime;

    public BrewingStartEvent(Block block, int brewingTime) {
        super(block);
        this.brewingTime = brewingTime;
    }

    public int getBrewingTime() {
        return brewingTime;
    }

    public void setBrewingTime(int brewingTime) {
        this.brewingTime = brewingTime;
    }
}
