/*
 * Tests construction, healing and illusion abilities by their effects and timing: potion effects
 * on the caster or nearby mobs, drops from bare-handed mining, the mining context given to the
 * break-speed ability, health gained inside a ring, and visibility read through
 * VisibilityChangingAbility. Each cooldown is pinned by casting one tick before it ends and again
 * as it ends, with server.tick moving time.
 */
package me.ixrovio;

import com.starshootercity.Origin;
import com.starshootercity.OriginSwapper;
import com.starshootercity.abilities.types.BreakSpeedModifierAbility;
import com.starshootercity.abilities.types.VisibilityChangingAbility;

import java.util.List;
import java.util.Map;

import me.ixrovio.powers.construction.BrickBreaker;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConstructionHealingIllusionTest extends PluginTest {
    /**
     * An empty-handed left click in the air gives the effect; the next works only once the
     * cooldown has run.
     */
    private void assertCastOnCooldown(Player caster, PotionEffectType type, int duration, int amplifier, int cooldown) {
        leftClickAir(caster);
        assertEffect(caster, type, duration, amplifier);
        // At cooldown - 1 ticks the second cast is refused. The null check also needs the first
        // effect to have worn off, which holds for both callers: 600 is under 3599, and 300 is
        // under 7199.
        server.tick(cooldown - 1);
        leftClickAir(caster);
        assertNull(caster.getPotionEffect(type));
        // One more tick completes the cooldown, and the cast succeeds.
        server.tick(1);
        leftClickAir(caster);
        assertEffect(caster, type, duration, amplifier);
    }

    @Test
    void strengthGlyphsGiveSpeedAndStrengthOnACooldown() {
        Player builder = player(0, 0, "boosted_strength");
        // Speed IV for 600 ticks on a 3600-tick cooldown, with Strength II given alongside.
        assertCastOnCooldown(builder, PotionEffectType.SPEED, 600, 3, 3600);
        assertEffect(builder, PotionEffectType.STRENGTH, 600, 1);
    }

    @Test
    void brickBreakerMinesBareHandedLikeADiamondPickaxe() {
        Player builder = player(0, 0, "brick_breaker");
        // A player without the ability also breaks stone bare-handed, at x 10, and must get no
        // drop.
        player(10, 0).breakBlock(world.getBlockAt(10, 63, 1));
        builder.breakBlock(world.getBlockAt(0, 63, 1));
        builder.getInventory().setItemInMainHand(new ItemStack(Material.BREAD));
        // With bread held the ability does not apply, so this stone drops nothing either.
        builder.breakBlock(world.getBlockAt(0, 63, 2));
        List<Item> drops = world.getEntities().stream().filter(Item.class::isInstance).map(Item.class::cast).toList();
        // Only the builder's bare-handed break drops anything: one stone at z 1.
        assertEquals(1, drops.size());
        assertEquals(Material.STONE, drops.get(0).getItemStack().getType());
        assertEquals(1, drops.get(0).getLocation().getBlockZ());

        BreakSpeedModifierAbility breakSpeed = BrickBreaker.BrickBreakerBreakSpeed.brickBreakerBreakSpeed;
        assertTrue(breakSpeed.hasAbility(builder));
        // shouldActivate follows the main hand: false with bread, true once the hand is empty.
        assertFalse(breakSpeed.shouldActivate(builder));
        builder.getInventory().setItemInMainHand(null);
        assertTrue(breakSpeed.shouldActivate(builder));
        PotionEffect haste = new PotionEffect(PotionEffectType.HASTE, 100, 1);
        PotionEffect slowness = new PotionEffect(PotionEffectType.SLOWNESS, 100, 0);
        PotionEffect conduit = new PotionEffect(PotionEffectType.CONDUIT_POWER, 100, 0);
        // The three effects, the aqua-affinity helmet and the water at (0, 65, 0) feed the
        // context. The record comparison checks slowness, haste and conduit in that order, plus
        // three true flags.
        List.of(haste, slowness, conduit).forEach(builder::addPotionEffect);
        ItemStack helmet = new ItemStack(Material.DIAMOND);
        helmet.addUnsafeEnchantments(Map.of(Enchantment.AQUA_AFFINITY, 1));
        builder.getEquipment().setHelmet(helmet);
        world.getBlockAt(0, 65, 0).setType(Material.WATER);
        BreakSpeedModifierAbility.BlockMiningContext context = breakSpeed.getMiningContext(builder);
        assertEquals(new BreakSpeedModifierAbility.BlockMiningContext(context.heldItem(), slowness, haste, conduit, true, true, true), context);
        // With an empty hand, the context reports a diamond pickaxe as the held item.
        assertEquals(Material.DIAMOND_PICKAXE, context.heldItem().getType());
    }

    @Test
    void healingRingHealsWhatStandsInItForThirtySeconds() {
        Player healer = player(0, 0, "healing_ring");
        LivingEntity cow = spawn(EntityType.COW, 2, 0);
        LivingEntity far = spawn(EntityType.COW, 3, 0);
        ((AttributeInstance) cow.getAttribute(Attribute.MAX_HEALTH)).setBaseValue(40);
        cow.setHealth(1);
        far.setHealth(1);
        // 19.95 plus one heal reaches 20 and stops there, the player's max.
        healer.setHealth(19.95);
        doubleSneak(healer);
        server.tick(1);
        // After the first run the cow has 1.1, so each run adds 0.1.
        assertEquals(1.1, cow.getHealth(), 1e-9);
        assertEquals(20, healer.getHealth());
        server.tick(700);
        // 31.2 is 1 plus 30.2, which is 302 gains of 0.1. The cow at 3 blocks stays at 1.
        assertEquals(31.2, cow.getHealth(), 1e-9);
        assertEquals(1, far.getHealth());

        // The cooldown counts from the ring's last run, at tick 603.
        server.tick(1800);
        // 1800 ticks later the cooldown is still running, so this cast heals nothing.
        doubleSneak(healer);
        server.tick(2);
        assertEquals(31.2, cow.getHealth(), 1e-9);
        server.tick(502);
        // 504 ticks after the refused cast a new one works and adds the next 0.1 within a tick.
        doubleSneak(healer);
        server.tick(1);
        assertEquals(31.3, cow.getHealth(), 1e-9);
    }

    @Test
    void magicalDefenseGivesResistanceOnACooldown() {
        assertCastOnCooldown(player(0, 0, "shield"), PotionEffectType.RESISTANCE, 300, 4, 7200);
    }

    @Test
    void blindingIllusionBlindsOthersInTheAreaForThirtySeconds() {
        Player illusionist = player(0, 0, "blinding_spell");
        LivingEntity near = spawn(EntityType.COW, 4, 0);
        LivingEntity far = spawn(EntityType.COW, 6, 0);
        doubleSneak(illusionist);
        server.tick(1);
        // The cow at 4 blocks gets 50 ticks of blindness; the cow at 6 blocks and the caster get
        // none.
        assertEffect(near, PotionEffectType.BLINDNESS, 50, 0);
        assertNull(far.getPotionEffect(PotionEffectType.BLINDNESS));
        assertNull(illusionist.getPotionEffect(PotionEffectType.BLINDNESS));
        server.tick(602);
        // Each run renews the 50 ticks, so it still reads 50 here, and 50 ticks after the last run
        // it is gone.
        assertEffect(near, PotionEffectType.BLINDNESS, 50, 0);
        server.tick(50);
        assertNull(near.getPotionEffect(PotionEffectType.BLINDNESS));

        // The cooldown counts from the area's last run, at tick 603.
        doubleSneak(illusionist);
        server.tick(1);
        assertNull(near.getPotionEffect(PotionEffectType.BLINDNESS));
        // After the refused cast, 549 more ticks let the next cast blind again.
        server.tick(549);
        doubleSneak(illusionist);
        server.tick(1);
        assertEffect(near, PotionEffectType.BLINDNESS, 50, 0);
    }

    @Test
    void invisibilityLastsUntilDamageOrAnOriginSwap() {
        Player illusionist = player(0, 0, "invisibility_spell");
        VisibilityChangingAbility spell = (VisibilityChangingAbility) ability("invisibility_spell");
        leftClickAir(illusionist);
        assertTrue(spell.isInvisible(illusionist));
        // Casting while already invisible draws no new particles, so the count must not change.
        int particles = world.getParticles().size();
        leftClickAir(illusionist);
        assertEquals(particles, world.getParticles().size());
        // Any damage ends the invisibility.
        illusionist.damage(1, null);
        assertFalse(spell.isInvisible(illusionist));

        // 3599 ticks after the cast a new one is refused, and at 3600 it works.
        server.tick(3599);
        leftClickAir(illusionist);
        assertFalse(spell.isInvisible(illusionist));
        server.tick(1);
        leftClickAir(illusionist);
        assertTrue(spell.isInvisible(illusionist));
        // Swapping to a fresh origin also makes the player visible.
        OriginSwapper.setOrigin(illusionist, new Origin());
        assertFalse(spell.isInvisible(illusionist));
    }
}
