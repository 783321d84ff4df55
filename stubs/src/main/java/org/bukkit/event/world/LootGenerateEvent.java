// Stand-in for Bukkit's LootGenerateEvent: loot rolled from a table for an entity, before it is
// placed.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.loot.LootContext;
import org.bukkit.loot.LootTable;

/**
 * Lacks Bukkit's world, inventory holder and setLoot.
 */
public class LootGenerateEvent extends Event implements Cancellable {
    private final Entity entity;
    private final LootTable lootTable;
    private final LootContext lootContext;
    private final List<ItemStack> loot;

    public LootGenerateEvent(Entity entity, LootTable lootTable, LootContext lootContext, List<ItemStack> loot) {
        this.entity = entity;
        this.lootTable = lootTable;
        this.lootContext = lootContext;
        this.loot = loot;
    }

    public Entity getEntity() {
        return entity;
    }

    public LootTable getLootTable() {
        return lootTable;
    }

    public LootContext getLootContext() {
        return lootContext;
    }

    /**
     * The list passed in, not a copy.
     */
    public List<ItemStack> getLoot() {
        return loot;
    }
}
