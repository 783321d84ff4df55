// Stand-in for Origins-Reborn's BreakSpeedModifierAbility: while shouldActivate holds, the host
// mines with the context the ability gives.
package com.starshootercity.abilities.types;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public interface BreakSpeedModifierAbility extends Ability {
    BlockMiningContext getMiningContext(Player player);

    boolean shouldActivate(Player player);

    record BlockMiningContext(ItemStack heldItem, PotionEffect slowness, PotionEffect haste, PotionEffect conduitPower, boolean underWater, boolean aquaAffinity, boolean onGround) {
    }

    class ModifiedBlockBreakEvent extends BlockBreakEvent {
        public ModifiedBlockBreakEvent(Block block, Player player) {
            super(block, player);
        }
    }
}
