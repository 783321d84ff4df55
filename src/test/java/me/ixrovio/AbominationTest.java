/*
 * Tests the abomination abilities through persistent data on both sides: the owner holds the
 * zombie's UUID under ownerKey, and the zombie holds the owner's UUID under key. The tests cover
 * summoning with an empty-handed left click in the air, the zombie's stats and gear, dismissal by
 * a second click with its cooldown, the fight ability's targeting and weapon swap, the rule that
 * its villager victims do not transform, and cleanup on unload, death, origin swap and load.
 */
package me.ixrovio;

import com.starshootercity.Origin;
import com.starshootercity.OriginSwapper;

import java.util.List;
import java.util.UUID;

import me.ixrovio.powers.abomination.AbominationManager;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.event.world.EntitiesUnloadEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AbominationTest extends PluginTest {
    /**
     * Left-clicks the air and lets a tick pass; the owner's abomination, or null.
     */
    private Zombie summon(Player owner) {
        leftClickAir(owner);
        // The zombie appears only a tick after the click, so reading it before this tick gives
        // null.
        server.tick(1);
        return abomination(owner);
    }

    private static Zombie abomination(Player owner) {
        // No entry under ownerKey means no abomination; once the zombie is gone, Bukkit.getEntity
        // can also return null for a stored UUID.
        String id = owner.getPersistentDataContainer().get(AbominationManager.ownerKey, PersistentDataType.STRING);
        return id == null ? null : (Zombie) Bukkit.getEntity(UUID.fromString(id));
    }

    @Test
    void riseSummonsAnArmouredAbominationATickLater() {
        // The owner has rise and cower. Holding bread and left-clicking a block must both summon
        // nothing.
        Player owner = player(0, 0, "abomination_rise", "abomination_cower");
        owner.getInventory().setItemInMainHand(new ItemStack(Material.BREAD));
        assertNull(summon(owner));
        owner.getInventory().setItemInMainHand(null);
        owner.interact(Action.LEFT_CLICK_BLOCK, world.getBlockAt(1, 63, 0));
        server.tick(1);
        assertNull(abomination(owner));

        leftClickAir(owner);
        assertNull(abomination(owner));
        server.tick(1);
        Zombie zombie = abomination(owner);
        assertTrue(zombie.getLocation().distance(owner.getLocation()) < 6);
        // Max health and current health are both 30, so it spawns at full health.
        assertEquals(30, ((AttributeInstance) zombie.getAttribute(Attribute.MAX_HEALTH)).getValue());
        assertEquals(30, zombie.getHealth());
        assertFalse(zombie.shouldBurnInDay());
        assertEquals(Material.MUD, zombie.getEquipment().getHelmet().getType());
        // The three leather pieces share a binding curse and one dye, while the helmet slot holds
        // mud.
        for (ItemStack armour : List.of(zombie.getEquipment().getChestplate(), zombie.getEquipment().getLeggings(), zombie.getEquipment().getBoots())) {
            assertTrue(armour.getType().name().startsWith("LEATHER_"));
            assertTrue(armour.containsEnchantment(Enchantment.BINDING_CURSE));
            assertEquals(Color.fromRGB(46, 46, 53), ((LeatherArmorMeta) armour.getItemMeta()).getColor());
        }
        // Amplifier 2 is Strength III, and the effect is infinite, so it never runs out.
        PotionEffect strength = zombie.getPotionEffect(PotionEffectType.STRENGTH);
        assertEquals(2, strength.getAmplifier());
        assertTrue(strength.isInfinite());
        assertEquals(owner.getName() + "'s Abomination", PlainTextComponentSerializer.plainText().serialize(zombie.customName()));
        // The zombie's own container points back at its owner under key, the reverse of ownerKey.
        assertEquals(owner.getUniqueId().toString(), zombie.getPersistentDataContainer().get(AbominationManager.key, PersistentDataType.STRING));

        // On ground that falls toward +x and +z it stands on the column it measured, not in the
        // higher one beside it.
        Player climber = player(20, 20, "abomination_rise");
        // Column (20 + x, 20 + z) gets stone up to y = 69 - x - z. At x = z = -1 the top is 71,
        // and at x = z = 3 the range 64..63 is empty, so no stone is placed there.
        for (int x = -1; x <= 3; x++)
            for (int z = -1; z <= 3; z++)
                for (int y = 64; y <= 69 - x - z; y++) world.getBlockAt(20 + x, y, 20 + z).setType(Material.STONE);
        Zombie raised = summon(climber);
        assertTrue(world.getBlockAt(raised.getLocation()).getType().isAir());
        assertFalse(world.getBlockAt(raised.getLocation().add(0, -1, 0)).getType().isAir());
    }

    @Test
    void cowerDismissesItAndStartsRisesCooldown() {
        Player owner = player(0, 0, "abomination_rise", "abomination_cower");
        // A second left click while one is out dismisses it instead of summoning, so summon
        // returns null and the zombie is dead.
        Zombie zombie = summon(owner);
        zombie.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_SWORD));
        assertNull(summon(owner));
        assertTrue(zombie.isDead());
        // The sword put in its hand is dropped as an item entity when it is dismissed.
        assertEquals(Material.IRON_SWORD, ((Item) world.getEntities().stream().filter(Item.class::isInstance).findFirst().orElseThrow()).getItemStack().getType());
        // Dismissal starts rise's cooldown: a click straight away summons nothing, but one 3600
        // ticks later works.
        assertNull(summon(owner));
        server.tick(3600);
        assertNotNull(summon(owner));
    }

    @Test
    void fightSendsItAtWhatTheOwnerHitsAndRightClicksSwapWeapons() {
        Player owner = player(0, 0, "abomination_rise", "abomination_fight");
        Zombie zombie = summon(owner);
        LivingEntity cow = spawn(EntityType.COW, 4, 4);
        // The owner hitting the cow is what sets the zombie's target.
        cow.damage(1, owner);
        assertEquals(cow, zombie.getTarget());

        owner.getInventory().setItemInMainHand(new ItemStack(Material.IRON_SWORD));
        // Right-clicking the zombie with a sword moves the sword into the zombie's hand and
        // empties the owner's.
        owner.interactEntity(zombie);
        assertEquals(Material.IRON_SWORD, zombie.getEquipment().getItemInMainHand().getType());
        assertTrue(owner.getInventory().getItemInMainHand().getType().isAir());

        Player stranger = player(2, 0, "abomination_fight");
        stranger.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD));
        // A stranger who also has fight is ignored, and neither hand changes.
        stranger.interactEntity(zombie);
        assertEquals(Material.IRON_SWORD, zombie.getEquipment().getItemInMainHand().getType());
        assertEquals(Material.DIAMOND_SWORD, stranger.getInventory().getItemInMainHand().getType());
    }

    @Test
    void itTargetsOnlyItsRememberedTargetAndItsVictimsStayVillagers() {
        Player owner = player(0, 0, "abomination_rise", "abomination_fight");
        Zombie zombie = summon(owner);
        LivingEntity villager = spawn(EntityType.VILLAGER, 4, 4);
        // Before the owner has hit the villager, the zombie's own attempt to target it is
        // cancelled.
        EntityTargetEvent target = new EntityTargetEvent(zombie, villager);
        call(target);
        assertTrue(target.isCancelled());
        // Once the owner hits the villager it becomes the remembered target, so the same event now
        // passes.
        villager.damage(1, owner);
        target = new EntityTargetEvent(zombie, villager);
        call(target);
        assertFalse(target.isCancelled());

        // A villager killed by the abomination is kept from transforming, while one killed by an
        // ordinary zombie transforms as usual.
        villager.damage(100, zombie);
        EntityTransformEvent transform = new EntityTransformEvent(villager);
        call(transform);
        assertTrue(transform.isCancelled());
        LivingEntity other = spawn(EntityType.VILLAGER, 4, 4);
        other.damage(100, spawn(EntityType.ZOMBIE, 4, 4));
        transform = new EntityTransformEvent(other);
        call(transform);
        assertFalse(transform.isCancelled());
    }

    @Test
    void itIsRemovedOnLoadAndDismissedOnUnloadDeathAndOriginSwap() {
        Player[] owners = new Player[5];
        Zombie[] zombies = new Zombie[5];
        // Owners stand 20 blocks apart, each with one zombie, so each case below touches only its
        // own pair.
        for (int i = 0; i < 5; i++) {
            owners[i] = player(i * 20, 0, "abomination_rise");
            zombies[i] = summon(owners[i]);
        }
        // Zombie 2 is unloaded, zombie 3 is killed and owner 4's origin is swapped; all three
        // count as dismissals.
        call(new EntitiesUnloadEvent(List.of(zombies[2])));
        zombies[3].damage(100, null);
        OriginSwapper.setOrigin(owners[4], new Origin());
        for (int i = 2; i < 5; i++) {
            assertTrue(zombies[i].isDead());
            // Dismissal also clears ownerKey on the owner, so abomination() gives null for each of
            // them.
            assertFalse(owners[i].getPersistentDataContainer().has(AbominationManager.ownerKey));
        }
        // Owners 2 and 3 are now on rise's cooldown. Owner 4 is not tried, since its origin was
        // swapped.
        assertNull(summon(owners[2]));
        assertNull(summon(owners[3]));

        // An abomination named in a load event is removed, even though its owner is still present.
        // Zombie 1 is not in that event, so it survives until the world load event.
        call(new EntitiesLoadEvent(List.of(zombies[0])));
        assertTrue(zombies[0].isDead());
        assertFalse(zombies[1].isDead());
        call(new WorldLoadEvent(world));
        assertTrue(zombies[1].isDead());
    }
}
