// Stand-in for a Paper block: its type, a crop's growth stage, and a tile block's state (data
// container and fuel), which getState copies and BlockState.update writes back.
package org.bukkit.block;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;

public class Block {
    // Stone-like blocks drop nothing unless broken with a pickaxe.
    private static final Set<Material> NEEDS_PICKAXE = EnumSet.of(Material.STONE, Material.BREWING_STAND);

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type;
    private int age;
    PersistentDataContainer tileData = new PersistentDataContainer();
    int fuelLevel;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        age = 0;
        tileData = new PersistentDataContainer();
        fuelLevel = 0;
    }

    public int getAge() {
        return age;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x, y + face.getModY(), z);
    }

    public BlockState getState() {
        return type == Material.BREWING_STAND ? new BrewingStand(this) : new BlockState(this);
    }

    public boolean breakNaturally(ItemStack tool, boolean triggerEffect) {
        return breakNaturally(tool, triggerEffect, false);
    }

    /**
     * triggerEffect and dropExperience are ignored here, and the drop is one item of the broken
     * type rather than the game's loot.
     */
    public boolean breakNaturally(ItemStack tool, boolean triggerEffect, boolean dropExperience) {
        if (type.isAir()) return false;
        Material broken = type;
        setType(Material.AIR);
        if (!NEEDS_PICKAXE.contains(broken) || tool.getType().name().endsWith("_PICKAXE")) {
            world.dropItemNaturally(getLocation().add(0.5, 0.5, 0.5), new ItemStack(broken));
        }
        return true;
    }

    /**
     * Grows a crop one stage; false when this is no crop or it is fully grown.
     */
    public boolean applyBoneMeal(BlockFace face) {
        if (age >= type.getMaxAge()) return false;
        age++;
        return true;
    }
}
