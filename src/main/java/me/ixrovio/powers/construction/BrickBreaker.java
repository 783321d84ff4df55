/*
 * Lets an empty-handed player mine as if holding a diamond pickaxe. getAbilities splits this into
 * two sub-abilities, one for break speed and one for drops. The speed part builds a mining context
 * around a fixed diamond pickaxe whenever the main hand is empty. The drops part cancels the
 * normal break and breaks the block naturally with a pickaxe, so blocks that need a tool still
 * drop their items.
 */
package me.ixrovio.powers.construction;

import com.starshootercity.OriginsReborn;
import com.starshootercity.abilities.types.Ability;
import com.starshootercity.abilities.types.BreakSpeedModifierAbility;
import com.starshootercity.abilities.types.MultiAbility;
import com.starshootercity.version.MVPotionEffectType;

import java.util.List;

import me.ixrovio.Coven;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.jetbrains.annotations.NotNull;

public class BrickBreaker implements MultiAbility, TitanCraftVisibleAbility {
    @Override
    public Coven getCoven() {
        return Coven.CONSTRUCTION;
    }

    @Override
    public String description() {
        return "Your magic allows you to break blocks with your bare hands as if using a Diamond Pickaxe.";
    }

    @Override
    public String title() {
        return "Brick Breaker";
    }

    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:brick_breaker");
    }

    @Override
    public List<Ability> getAbilities() {
        // Returns the same static instances on every call.
        return List.of(BrickBreakerDrops.brickBreakerDrops, BrickBreakerBreakSpeed.brickBreakerBreakSpeed);
    }

    public static class BrickBreakerDrops implements Ability, Listener {
        public static BrickBreakerDrops brickBreakerDrops = new BrickBreakerDrops();
        /**
         * HIGHEST priority with ignoreCancelled means a break already cancelled by an earlier
         * handler is left alone.
         */
        @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
        public void onBlockBreak(BlockBreakEvent event) {
            runForAbility(event.getPlayer(), player -> {
                if (player.getInventory().getItemInMainHand().getType().isAir()) {
                    // Cancelling stops the vanilla break and its empty-hand drops, then
                    // breakNaturally performs the break with pickaxe drops instead.
                    event.setCancelled(true);
                    ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE);
                    item.addUnsafeEnchantments(player.getInventory().getItemInMainHand().getEnchantments());
                    // The second argument turns the break effect on only when the event is a
                    // ModifiedBlockBreakEvent.
                    event.getBlock().breakNaturally(item, event instanceof BreakSpeedModifierAbility.ModifiedBlockBreakEvent);
                }
            });
        }

        @Override
        public @NotNull Key getKey() {
            return Key.key("titancraft:item_drops");
        }
    }

    public static class BrickBreakerBreakSpeed implements BreakSpeedModifierAbility, Listener {
        /**
         * One pickaxe instance is reused for every mining context.
         */
        private final ItemStack itemStack = new ItemStack(Material.DIAMOND_PICKAXE);

        public static BrickBreakerBreakSpeed brickBreakerBreakSpeed = new BrickBreakerBreakSpeed();

        @Override
        public @NotNull Key getKey() {
            return Key.key("titancraft:break_speed");
        }

        @Override
        public BlockMiningContext getMiningContext(Player player) {
            // Aqua affinity comes only from the helmet. A missing equipment or helmet leaves it
            // false.
            boolean aquaAffinity = false;
            EntityEquipment eq = player.getEquipment();
            if (eq != null) {
                ItemStack helmet = eq.getHelmet();
                if (helmet != null && helmet.containsEnchantment(Enchantment.AQUA_AFFINITY)) {
                    aquaAffinity = true;
                }
            }
            // Combines the fixed pickaxe with slowness, haste, conduit power, being underwater,
            // aqua affinity and being on the ground to work out mining speed.
            return new BlockMiningContext(itemStack, player.getPotionEffect(MVPotionEffectType.SLOWNESS.get()), player.getPotionEffect(MVPotionEffectType.HASTE.get()), player.getPotionEffect(PotionEffectType.CONDUIT_POWER), OriginsReborn.getMVE().isUnderWater(player), aquaAffinity, player.isOnGround());
        }

        @Override
        public boolean shouldActivate(Player player) {
            // The speed change applies only with an empty main hand, the same check the drops
            // handler uses.
            return player.getInventory().getItemInMainHand().getType().isAir();
        }
    }
}
