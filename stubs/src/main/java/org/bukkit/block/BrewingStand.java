// Stand-in for Bukkit's BrewingStand state: a copy of the stand's data container and fuel that
// update() writes back to the block.
package org.bukkit.block;

import org.bukkit.persistence.PersistentDataContainer;

public class BrewingStand extends BlockState {
    private final PersistentDataContainer data;
    private int fuelLevel;

    BrewingStand(Block block) {
        super(block);
        data = block.tileData.copy();
        fuelLevel = block.fuelLevel;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public int getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(int fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    @Override
    public boolean update() {
        block.tileData = data.copy();
        block.fuelLevel = fuelLevel;
        return true;
    }
}
