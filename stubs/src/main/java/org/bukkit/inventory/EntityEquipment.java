// Stand-in for Bukkit's EntityEquipment (and a player's inventory): what is held and worn. An
// empty slot holds an AIR stack.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Lacks Bukkit's off-hand slot and drop chances.
 */
public class EntityEquipment {
    private ItemStack mainHand = air();
    private ItemStack helmet = air();
    private ItemStack chestplate = air();
    private ItemStack leggings = air();
    private ItemStack boots = air();

    private static ItemStack air() {
        return new ItemStack(Material.AIR);
    }

    /**
     * Null becomes a new AIR stack, so these getters never return null.
     */
    private static ItemStack orAir(ItemStack item) {
        return item == null ? air() : item;
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        mainHand = orAir(item);
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = orAir(item);
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = orAir(item);
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack item) {
        leggings = orAir(item);
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack item) {
        boots = orAir(item);
    }
}
