/*
 * Summons, links and dismisses each player's zombie companion. The player stores the zombie's UUID
 * under ownerKey and the zombie stores the owner's UUID under key; every handler finds the pair
 * through these two tags, and targetKey holds the one entity the zombie may target. The keys and
 * armour are static but only set by the constructor, so an instance must exist before
 * createOrRemoveAbomination or Fight reads them. Loading, unloading and death all end in removal,
 * so a summoned zombie does not come back after a reload.
 */
package me.ixrovio.powers.abomination;

import com.starshootercity.util.ShortcutUtils;
import com.starshootercity.version.MVAttribute;
import com.starshootercity.version.MVPotionEffectType;

import java.util.Random;
import java.util.UUID;

import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.event.world.EntitiesUnloadEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.jetbrains.annotations.Nullable;

public class AbominationManager implements Listener {
    /**
     * Tag on the zombie whose value is the owner's UUID string.
     */
    public static NamespacedKey key;
    /**
     * Tag on the player whose value is their zombie's UUID string.
     */
    public static NamespacedKey ownerKey;
    /**
     * Tag on the zombie holding the UUID of the only entity it may target; Fight writes it.
     */
    public static NamespacedKey targetKey;

    private static ItemStack helmet;
    private static ItemStack chestplate;
    private static ItemStack leggings;
    private static ItemStack boots;

    public AbominationManager() {
        key = new NamespacedKey(TitanCraftPlugin.getInstance(), "abomination");
        ownerKey = new NamespacedKey(TitanCraftPlugin.getInstance(), "owner");
        targetKey = new NamespacedKey(TitanCraftPlugin.getInstance(), "target");
        helmet = new ItemStack(Material.MUD);

        chestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
        leggings = new ItemStack(Material.LEATHER_LEGGINGS);
        boots = new ItemStack(Material.LEATHER_BOOTS);

        // One dyed, binding-cursed meta is set on all three leather pieces; the helmet slot gets a
        // plain mud block.
        if (chestplate.getItemMeta() instanceof LeatherArmorMeta meta) {
            meta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
            meta.setColor(Color.fromRGB(46, 46, 53));
            chestplate.setItemMeta(meta);
            leggings.setItemMeta(meta);
            boots.setItemMeta(meta);
        }
    }

    public static void createOrRemoveAbomination(Player player, boolean canCreate, boolean canRemove) {
        // A stored UUID that no longer resolves to a living entity counts as no abomination, so
        // creation may replace the stale link.
        String s = player.getPersistentDataContainer().get(ownerKey, PersistentDataType.STRING);
        if (s != null) {
            UUID u = UUID.fromString(s);
            Entity e = Bukkit.getEntity(u);
            if (e instanceof LivingEntity en) {
                if (canRemove) {
                    ParticleManager.spellCircle(player);
                    removeAbomination(player, en);
                }
            } else {
                if (canCreate) {
                    createAbomination(player);
                }
            }
        } else {
            if (canCreate) {
                createAbomination(player);
            }
        }
    }

    private static final Random random = new Random();

    private static void createAbomination(Player player) {
        Block b = null;
        // i takes 0, 2 and 4, giving three tries at offsets of 0 to 3 blocks in x and z.
        for (int i = 0; i < 5; i += 2) {
            int x = random.nextInt(4);
            int z = random.nextInt(4);
            // try a random spot near the player, falling back to the player's own block
            Block b2 = player.getLocation().getWorld().getHighestBlockAt(player.getLocation().getBlockX() + x, player.getLocation().getBlockZ() + z);
            // For a player at (0.5, 64, 0.5) and a top block at (3, 75, 3) the distance is about
            // 11.6, so that block is taken.
            if (b2.getLocation().distance(player.getLocation()) <= 12) {
                b = b2;
                break;
            }
        }
        if (b == null) b = player.getLocation().getBlock();
        // For a block at (10, 64, 20) this spawns at (10.5, 65, 20.5), on top of that block.
        Zombie zombie = (Zombie) b.getWorld().spawnEntity(b.getLocation().add(0.5, 1, 0.5), EntityType.ZOMBIE);
        zombie.setShouldBurnInDay(false);
        // Links zombie to owner here and owner to zombie a few lines below; the handlers and Fight
        // need both links.
        zombie.getPersistentDataContainer().set(key, PersistentDataType.STRING, player.getUniqueId().toString());
        zombie.setAdult();
        // Max health is raised to 30 before setHealth, since Bukkit rejects a health above the
        // current maximum.
        if (zombie.getAttribute(MVAttribute.MAX_HEALTH.get()) instanceof AttributeInstance instance)
            instance.setBaseValue(30);
        zombie.setHealth(30D);
        player.getPersistentDataContainer().set(ownerKey, PersistentDataType.STRING, zombie.getUniqueId().toString());
        EntityEquipment eq = zombie.getEquipment();
        eq.setHelmet(helmet);
        eq.setChestplate(chestplate);
        eq.setLeggings(leggings);
        eq.setBoots(boots);
        zombie.customName(Component.text("%s's Abomination".formatted(player.getName())));
        zombie.setCustomNameVisible(false);
        // Amplifier 2 is Strength III, lasting indefinitely with no particles and no icon.
        zombie.addPotionEffect(new PotionEffect(MVPotionEffectType.STRENGTH.get(), ShortcutUtils.infiniteDuration(), 2, false, false, false));
        zombie.getWorld().spawnParticle(Particle.DUST, zombie.getLocation(), 128, 0.5, 0.5, 0.5, new Particle.DustOptions(ParticleManager.getColor(player), 2));
        ParticleManager.spellCircle(player);
    }

    /**
     * Either argument may be null: an offline owner still loses the entity, and a missing entity
     * still resets the owner's cooldown and link.
     */
    public static void removeAbomination(@Nullable Player player, @Nullable LivingEntity entity) {
        if (entity != null) {
            EntityEquipment eq = entity.getEquipment();
            // The main-hand item, which Fight lets the owner hand over, is dropped so it does not
            // vanish with the entity.
            if (eq != null)
                //noinspection deprecation
                entity.getWorld().dropItemNaturally(entity.getLocation(), eq.getItemInMainHand());
            entity.remove();
            if (player != null)
                entity.getWorld().spawnParticle(Particle.DUST, entity.getLocation().add(0, 1, 0), 128, 0.5, 0.5, 0.5, new Particle.DustOptions(ParticleManager.getColor(player), 2));
        }
        if (player != null) {
            Rise.beginCooldown(player);
            player.getPersistentDataContainer().remove(ownerKey);
        }
    }

    @EventHandler
    public void onEntitiesLoad(EntitiesLoadEvent event) {
        // Any tagged entity is discarded when its chunk loads, so an abomination saved with the
        // world does not return.
        for (Entity entity : event.getEntities()) {
            if (entity.getPersistentDataContainer().has(key))
                entity.remove();
        }
    }

    @EventHandler
    public void onEntitiesUnload(EntitiesUnloadEvent event) {
        for (Entity entity : event.getEntities()) {
            if (entity instanceof LivingEntity en) {
                // An online owner gets the same cleanup as a dismissal, a cooldown and a cleared
                // link.
                String s = entity.getPersistentDataContainer().get(key, PersistentDataType.STRING);
                if (s != null) {
                    UUID u = UUID.fromString(s);
                    Player p = Bukkit.getPlayer(u);
                    removeAbomination(p, en);
                }
            }
        }
    }

    @EventHandler
    public void onWorldLoad(WorldLoadEvent event) {
        for (Entity entity : event.getWorld().getEntities()) {
            if (entity.getPersistentDataContainer().has(key))
                entity.remove();
        }
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        String s = event.getEntity().getPersistentDataContainer().get(key, PersistentDataType.STRING);
        if (s != null) {
            // The death is cancelled and the entity removed directly; removeAbomination drops its
            // weapon and, for an online owner, starts the Rise cooldown and clears the link.
            event.setCancelled(true);
            UUID u = UUID.fromString(s);
            Player p = Bukkit.getPlayer(u);
            removeAbomination(p, event.getEntity());
            if (p == null) return;
            Rise.beginCooldown(p);
        }
    }

    @EventHandler
    public void onEntityTarget(EntityTargetEvent event) {
        if (event.getTarget() == null) return;
        // A tagged zombie may only switch to the entity whose UUID matches targetKey; any other
        // target is refused.
        if (event.getEntity().getPersistentDataContainer().has(key) && !event.getTarget().getUniqueId().toString().equals(event.getEntity().getPersistentDataContainer().getOrDefault(targetKey, PersistentDataType.STRING, ""))) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityTransform(EntityTransformEvent event) {
        // Stops a villager from transforming when its last damage came from an abomination.
        if (event.getEntityType().equals(EntityType.VILLAGER)) {
            if (event.getEntity().getLastDamageCause() instanceof EntityDamageByEntityEvent e) {
                if (e.getDamager().getPersistentDataContainer().has(key)) {
                    event.setCancelled(true);
                }
            }
        }
    }
}
