/*
 * Directs the owner's abomination in combat and lets the owner trade held items with it. When a
 * living entity is hurt by someone holding an ownerKey link, the linked zombie is set on the
 * victim and targetKey records it, which AbominationManager's target filter then permits.
 * Right-clicking one's own zombie swaps main-hand items between player and zombie.
 */
package me.ixrovio.powers.abomination;

import com.starshootercity.util.ShortcutUtils;

import java.util.UUID;

import me.ixrovio.Coven;
import me.ixrovio.abilities.TitanCraftVisibleAbility;

import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

public class Fight implements TitanCraftVisibleAbility, Listener {
    @Override
    public @NotNull Key getKey() {
        return Key.key("titancraft:abomination_fight");
    }

    @Override
    public Coven getCoven() {
        return Coven.ABOMINATION;
    }

    @Override
    public String title() {
        return "\"Abomination, Fight!\"";
    }

    @Override
    public String description() {
        return "Attack an enemy to send your Abomination to fight for you. Right click your Abomination to give it a weapon.";
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof LivingEntity entity) {
            LivingEntity e = ShortcutUtils.getLivingDamageSource(event);
            if (e != null) {
                // Damage an entity does to itself sets no target.
                if (e.equals(event.getEntity())) return;
                String s = e.getPersistentDataContainer().get(AbominationManager.ownerKey, PersistentDataType.STRING);
                // Only attackers with an ownerKey link, that is owners with a summoned zombie, go
                // further.
                if (s == null) return;
                UUID u = UUID.fromString(s);
                Entity abomination = Bukkit.getEntity(u);
                if (abomination == null) return;
                if (abomination instanceof Mob mob) {
                    // Keeps the zombie from being told to attack itself when its owner hits it.
                    if (entity.equals(mob)) return;
                    mob.setTarget(entity);
                    // Stored so AbominationManager.onEntityTarget accepts this target and refuses
                    // others.
                    mob.getPersistentDataContainer().set(AbominationManager.targetKey, PersistentDataType.STRING, entity.getUniqueId().toString());
                }
            }
        }
    }

    @EventHandler
    public void onPlayerInteractEntityEvent(PlayerInteractEntityEvent event) {
        // The interact event fires once per hand; only the main-hand click is handled, so the swap
        // happens once.
        if (event.getHand() != EquipmentSlot.HAND) return;
        String s = event.getRightClicked().getPersistentDataContainer().get(AbominationManager.key, PersistentDataType.STRING);
        if (s == null) return;
        // Only the owner whose UUID is stored under key may swap; other players' clicks do nothing
        // here.
        if (s.equals(event.getPlayer().getUniqueId().toString())) {
            if (!(event.getRightClicked() instanceof Mob mob)) return;
            EntityEquipment eq = mob.getEquipment();
            ItemStack i = eq.getItemInMainHand();
            ItemStack pi = event.getPlayer().getInventory().getItemInMainHand();
            // The zombie takes the player's held stack and the player receives whatever the zombie
            // held.
            eq.setItemInMainHand(pi);
            event.getPlayer().getInventory().setItemInMainHand(i);
            event.getPlayer().swingMainHand();
        }
    }
}
