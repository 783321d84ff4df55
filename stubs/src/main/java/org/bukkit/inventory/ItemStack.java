// Stand-in for Bukkit's ItemStack: a material, an amount and a copy of its meta.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Gives meta even for AIR, where Bukkit gives null; only LEATHER_ names get LeatherArmorMeta.
     */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        return type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
    }

    /**
     * Null throws here; Bukkit clears the meta.
     */
    public void setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return getItemMeta().getEnchants();
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return getEnchantments().containsKey(enchantment);
    }

    public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
        ItemMeta changed = getItemMeta();
        enchantments.forEach((enchantment, level) -> changed.addEnchant(enchantment, level, true));
        setItemMeta(changed);
    }
}
