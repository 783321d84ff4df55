/*
 * On a double sneak by a player who has this ability and no active cooldown, it sets the cooldown,
 * shows a ring and plays a sound. It then sends that player, and only that player, entity-flag
 * data making each nearby entity look glowing. 200 ticks later it resends the flags built from
 * each entity's real state, which ends the glow. getData builds the flags byte for both sends.
 */
package me.ixrovio.powers.bard;

import com.starshootercity.OriginsReborn;
import com.starshootercity.abilities.types.CooldownAbility;
import com.starshootercity.cooldowns.Cooldowns;

import java.util.List;

import me.ixrovio.Coven;
import me.ixrovio.ParticleManager;
import me.ixrovio.TitanCraftPlugin;
import me.ixrovio.abilities.TitanCraftVisibleAbility;
import me.ixrovio.events.PlayerDoubleSneakEvent;

import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.jetbrains.annotations.NotNull;

public class Echolocation implements TitanCraftVisibleAbility, Listener, CooldownAbility {

    @Override
    public String title() {
        return "Echolocation";
    }

    @Override
    public String description() {
        return "Double tap crouch to send out a sound wave that lets you see where others are.";
    }

    @Override
    public Coven getCoven() {
        return Coven.BARD;
    }

    @NotNull
    @Override
    public Key getKey() {
        return Key.key("titancraft:echolocation");
    }

    @EventHandler
    public void onPlayerDoubleSneak(PlayerDoubleSneakEvent e) {
        runForAbility(e.getPlayer(), player -> {
            if (hasCooldown(player)) return;
            setCooldown(player);
            ParticleManager.createRing(player, player.getLocation(), 2.5f, 0.8f);
            player.playSound(player, Sound.ENTITY_ALLAY_HURT, 1, 0.1f);

            // The box extends 32 blocks each way from the player. The list is captured once and
            // reused by the reset task, so an entity that enters range during the glow is never
            // lit, and one that leaves is still reset.
            List<Entity> entities = player.getNearbyEntities(32, 32, 32);
            for (Entity entity : entities) {
                OriginsReborn.getMVE().sendEntityData(player, entity, getData(entity, true));
            }
            // 200 ticks is ten seconds at the normal 20 ticks per second.
            Bukkit.getScheduler().scheduleSyncDelayedTask(TitanCraftPlugin.getInstance(), () -> {
                for (Entity entity : entities) {
                    OriginsReborn.getMVE().sendEntityData(player, entity, getData(entity, false));
                }
            }, 200);
        });
    }

    /**
     * Packs the entity's current state into the flags byte, one bit per state, with the glow bit
     * forced on when forceGlowing is set. For example, a burning, sneaking player with
     * forceGlowing true gives 0x40 | 0x01 | 0x02 = 0x43.
     */
    private static byte getData(Entity entity, boolean forceGlowing) {
        byte data = 0;
        if (forceGlowing || entity.isGlowing()) {
            data |= 0x40;
        }
        if (entity.getFireTicks() > 0) {
            data |= 0x01;
        }
        if (entity instanceof LivingEntity livingEntity) {
            if (livingEntity.isInvisible()) {
                data |= 0x20;
            }
        }
        if (entity instanceof Player player) {
            if (player.isSneaking()) {
                data |= 0x02;
            }
            if (player.isSprinting()) {
                data |= 0x08;
            }
            if (player.isSwimming()) {
                data |= 0x10;
            }
            if (player.isGliding()) {
                data |= 0x80;
            }
        }
        return data;
    }

    @Override
    public Cooldowns.CooldownInfo getCooldownInfo() {
        return new Cooldowns.CooldownInfo(1200, "echolocation");
    }
}
