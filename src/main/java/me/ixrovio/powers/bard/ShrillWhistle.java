/*
 * A left click with an empty hand at no block, by a player who has this ability and no active
 * cooldown, blinds each living entity within 8 blocks. It also adds a large negative modifier to
 * their movement speed and, where that attribute exists, their jump strength. Each use tags its
 * targets with a fresh UUID, and its timer later removes the modifiers only from entities still
 * carrying that UUID, so a later overlapping whistle keeps its own stun. Tagged entities that load
 * and tagged players who join are unfrozen unconditionally. initialize must run first, because it
 * creates the key and the modifier.
 */
package me.ixrovio.powers.bard;

import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;
import com.starshootercity.events.PlayerLeftClickEvent;
import com.starshootercity.version.MVAttribute;

import java.util.List;
import java.util.UUID;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.attribute.Attributable;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShrillWhistle implements TitanCraftVisibleAbility, Listener, CooldownAbility {

    /**
     * Both fields stay null until initialize runs, and every freeze and unfreeze path depends on
     * them.
     */
    private NamespacedKey key;
    private AttributeModifier freeze;

    @Override
    public String title() {
        return "Shrill Whistle";
    }

    @Override
    public String description() {
        return "Left click with an empty hand to use the rawest form of bard magic, sending out a shockwave stunning those nearby for 5 seconds.";
    }

    @Override
    public Coven getCoven() {
        return Coven.BARD;
    }

    @NotNull
    @Override
    public Key getKey() {
        return Key.key("titancraft:whistle");
    }

    @EventHandler
    public void onPlayerLeftClick(PlayerLeftClickEvent e) {
        if (e.hasBlock()) return;
        if (e.hasItem()) return;
        runForAbility(e.getPlayer(), player -> {
            if (hasCooldown(player)) return;
            setCooldown(player);
            player.getWorld().playSound(player, Sound.ENTITY_ALLAY_DEATH, 1, 2);
            ParticleManager.spellCircle(player);
            // Four circles are stepped one to four blocks along the look direction, and the last
            // two arguments grow by 0.4 and 0.05 at each step.
            ParticleManager.spellCircle(player, player.getLocation().add(player.getLocation().getDirection()), 0.5f, 0.15f);
            ParticleManager.spellCircle(player, player.getLocation().add(player.getLocation().getDirection().multiply(2)), 0.9f, 0.2f);
            ParticleManager.spellCircle(player, player.getLocation().add(player.getLocation().getDirection().multiply(3)), 1.3f, 0.25f);
            ParticleManager.spellCircle(player, player.getLocation().add(player.getLocation().getDirection().multiply(4)), 1.7f, 0.3f);
            // Non-living entities in this list are ignored by freeze, and the caster is not
            // included.
            List<Entity> entities = player.getNearbyEntities(8, 8, 8);
            // One UUID per use, written to every target, so the timer below can tell its own stun
            // from a later one.
            UUID uuid = UUID.randomUUID();
            for (Entity entity : entities) {
                freeze(entity, uuid);
            }
            // The single-element array lets the anonymous runnable update a counter that the
            // enclosing lambda captures.
            int[] count = {0};
            new BukkitRunnable() {
                @Override
                public void run() {
                    count[0]++;
                    // The timer runs first at once and then every 5 ticks, so the 40th run comes
                    // 39 × 5 = 195 ticks after the click, just before the 200-tick blindness ends.
                    if (count[0] >= 40) {
                        for (Entity entity : entities) {
                            if (entity.isDead()) continue;
                            unfreeze(entity, uuid);
                        }
                        this.cancel();
                    }
                }
            }.runTaskTimer(TitanCraftPlugin.getInstance(), 0, 5);
        });
    }

    @Override
    public void initialize(JavaPlugin plugin) {
        key = new NamespacedKey(TitanCraftPlugin.getInstance(), "whistle_stunned");
        // An added -1000 drives the attribute far below zero (for example 0.1 base speed becomes
        // -999.9), so the entity effectively cannot move or jump while it holds.
        freeze = new AttributeModifier(key, -1000, AttributeModifier.Operation.ADD_NUMBER);
    }

    @EventHandler
    public void onEntitiesLoad(EntitiesLoadEvent e) {
        for (Entity entity : e.getEntities()) {
            if (!entity.getPersistentDataContainer().has(key)) continue;
            // A null UUID strips the tag and the modifiers no matter which use applied them, which
            // clears a stun that outlived its timer.
            unfreeze(entity, null);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        if (!e.getPlayer().getPersistentDataContainer().has(key)) return;
        unfreeze(e.getPlayer(), null);
    }

    public void freeze(Entity entity, UUID uuid) {
        if (entity instanceof LivingEntity livingEntity) {
            // Blindness lasts 200 ticks at amplifier 0, with no ambient flag, no particles and no
            // icon.
            livingEntity.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 200, 0, false, false, false));
            // This overwrites any earlier use's UUID, so only the latest use's timer will unfreeze
            // the entity.
            livingEntity.getPersistentDataContainer().set(key, PersistentDataType.STRING, uuid.toString());
            freeze(livingEntity.getAttribute(MVAttribute.MOVEMENT_SPEED.get()));
            // JUMP_STRENGTH can resolve to null where that attribute is unavailable, and it is
            // then skipped.
            if (MVAttribute.JUMP_STRENGTH.get() != null)
                freeze(livingEntity.getAttribute(MVAttribute.JUMP_STRENGTH.get()));
        }
    }

    public void freeze(@Nullable AttributeInstance inst) {
        if (inst == null) return;
        // An entity already holding the modifier is left as it is, so a second whistle does not
        // add it again.
        if (inst.getModifier(key) != null) return;
        inst.addModifier(freeze);
    }

    public void unfreeze(Entity entity, UUID uuid) {
        if (entity.isDead()) return;
        // With a UUID given, an entity whose stored UUID is absent or different keeps its
        // modifiers, because another use now owns its stun.
        if (uuid == null) {
            entity.getPersistentDataContainer().remove(key);
        } else if (!entity.getPersistentDataContainer().getOrDefault(key, PersistentDataType.STRING, "").equals(uuid.toString()))
            return;
        // Modifiers are removed by key, matching the single modifier that freeze adds to each
        // attribute.
        if (entity instanceof Attributable attributable) {
            AttributeInstance inst = attributable.getAttribute(MVAttribute.MOVEMENT_SPEED.get());
            if (inst != null) {
                inst.removeModifier(key);
            }
            if (MVAttribute.JUMP_STRENGTH.get() != null) {
                AttributeInstance jumpInst = attributable.getAttribute(MVAttribute.JUMP_STRENGTH.get());
                if (jumpInst != null) {
                    jumpInst.removeModifier(key);
                }
            }
        }
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        // The cooldown length and key are handed to the Cooldowns system, which tracks when this
        // ability can be used again.
        return new Cooldowns.CooldownInfo(1200, "shrill_whistle");
    }
}
