// Stand-in for a Paper player (an Adventure Audience). Beside the called members, the actions a
// player makes (sneak, interact, interactEntity, breakBlock, placeBlock, drink) fire the events
// the server would and then do the server's part; what was sent to the player can be read back.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.title.TitlePart;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends LivingEntity implements Audience {
    private final String name;
    private final List<Particle.Sent> particles = new ArrayList<>();
    private final List<Sound> sounds = new ArrayList<>();
    private final Map<TitlePart<?>, Object> titleParts = new HashMap<>();
    private boolean sneaking;

    public Player(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public EntityEquipment getInventory() {
        return getEquipment();
    }

    public Location getEyeLocation() {
        // Always 1.62 above the feet, even while sneaking, when the game lowers the eyes.
        return getLocation().add(0, 1.62, 0);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    /**
     * This and the next two are fixed at false whatever the player does, unlike the game, which
     * reports the player's state.
     */
    public boolean isSprinting() {
        return false;
    }

    public boolean isSwimming() {
        return false;
    }

    public boolean isGliding() {
        return false;
    }

    /**
     * Does nothing, while the game shows the arm swing to nearby players.
     */
    public void swingMainHand() {
    }

    /**
     * Does nothing, while the game sends the player their health.
     */
    public void sendHealthUpdate() {
    }

    /**
     * Only records the sound; volume, pitch and source are dropped and nothing is played.
     */
    public void playSound(Entity entity, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, T data) {
        particles.add(new Particle.Sent(particle, location.clone(), count, data));
    }

    @Override
    public <T> void sendTitlePart(TitlePart<T> part, T value) {
        titleParts.put(part, value);
    }

    public List<Particle.Sent> getParticles() {
        return particles;
    }

    public List<Sound> getSounds() {
        return sounds;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTitlePart(TitlePart<T> part) {
        return (T) titleParts.get(part);
    }

    public void sneak(boolean sneak) {
        if (call(new PlayerToggleSneakEvent(this, sneak))) sneaking = sneak;
    }

    /**
     * A click with the main hand, on the block's top face where there is a block. As on a server,
     * a right click on a block then comes again for the off hand, which is always empty here.
     */
    public void interact(Action action, Block block) {
        ItemStack item = getInventory().getItemInMainHand();
        call(new PlayerInteractEvent(this, action, item.getType().isAir() ? null : item, block, block == null ? null : BlockFace.UP, EquipmentSlot.HAND));
        if (action == Action.RIGHT_CLICK_BLOCK) call(new PlayerInteractEvent(this, action, null, block, BlockFace.UP, EquipmentSlot.OFF_HAND));
    }

    public void interactEntity(Entity entity) {
        call(new PlayerInteractEntityEvent(this, entity, EquipmentSlot.HAND));
    }

    public boolean breakBlock(Block block) {
        return call(new BlockBreakEvent(block, this)) && block.breakNaturally(getInventory().getItemInMainHand(), true);
    }

    public void placeBlock(Block block, Material type) {
        block.setType(type);
        if (!call(new BlockPlaceEvent(block, this))) block.setType(Material.AIR);
    }

    public void drink(PotionEffect effect) {
        if (call(new EntityPotionEffectEvent(this, getPotionEffect(effect.getType()), effect, EntityPotionEffectEvent.Cause.POTION_DRINK))) addPotionEffect(effect);
    }

    private boolean call(Event event) {
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }
}
