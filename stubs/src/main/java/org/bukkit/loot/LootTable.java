// Stand-in for Bukkit's LootTable: a keyed table whose every roll yields a copy of its entries.
package org.bukkit.loot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public class LootTable {
    private final NamespacedKey key;
    private final List<ItemStack> entries;

    public LootTable(NamespacedKey key, List<ItemStack> entries) {
        this.key = key;
        this.entries = entries;
    }

    /**
     * Ignores random and context; Bukkit's tables roll with them.
     */
    public Collection<ItemStack> populateLoot(Random random, LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        for (ItemStack entry : entries) loot.add(new ItemStack(entry.getType(), entry.getAmount()));
        return loot;
    }

    @Override
    public String toString() {
        return key.toString();
    }
}
