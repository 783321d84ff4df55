/*
 * Tests bard and beast-keeping abilities by what each player is sent or what each mob's state
 * becomes: entity data for echolocation, attribute values for the whistle's freeze, age and love
 * ticks for the feeder, and per-player dust particles for beast sense. Casts come from double
 * sneaks or empty left clicks, and server.tick moves the scheduled runs, so each check sits at a
 * chosen tick after a cast.
 */
package me.ixrovio;

import com.starshootercity.OriginsReborn;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.craftbukkit.entity.CraftAnimals;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BardAndBeastKeepingTest extends PluginTest {
    /**
     * Movement speed after modifiers. The whistle's freeze shows as the base 0.1 lowered by 1000.
     */
    private static double speed(LivingEntity entity) {
        return ((AttributeInstance) entity.getAttribute(Attribute.MOVEMENT_SPEED)).getValue();
    }

    /**
     * Largest dust size the viewer received at that x. It throws if nothing was drawn there, so it
     * also checks that the particle exists.
     */
    private static float sizeAt(Player viewer, double x) {
        return viewer.getParticles().stream().filter(p -> p.location().getX() == x).map(p -> ((Particle.DustOptions) p.data()).getSize()).max(Float::compare).orElseThrow();
    }

    @Test
    void echolocationShowsNearbyEntitiesGlowingToTheCasterAlone() {
        Player bard = player(0, 0, "echolocation");
        Player other = player(1, 0);
        LivingEntity near = spawn(EntityType.COW, 20, 0);
        LivingEntity far = spawn(EntityType.COW, 40, 0);
        doubleSneak(bard);
        OriginsReborn.MVE mve = OriginsReborn.getMVE();
        // The bard is sent 0x40 for the cow 20 blocks away and for the player 1 block away. It is
        // sent nothing for the cow at 40, and the other player is sent nothing for the near cow.
        assertEquals((byte) 0x40, mve.getSentEntityData(bard, near));
        assertEquals((byte) 0x40, mve.getSentEntityData(bard, other));
        assertNull(mve.getSentEntityData(bard, far));
        assertNull(mve.getSentEntityData(other, near));
        assertEquals(List.of(Sound.ENTITY_ALLAY_HURT), bard.getSounds());
        assertFalse(world.getParticles().isEmpty());
        // After 200 ticks the bard is sent 0 for the cow again.
        server.tick(200);
        assertEquals((byte) 0, mve.getSentEntityData(bard, near));

        // A cast straight after is refused and the byte stays 0; after 1000 more ticks the
        // cooldown has run and the cast works.
        doubleSneak(bard);
        assertEquals((byte) 0, mve.getSentEntityData(bard, near));
        server.tick(1000);
        doubleSneak(bard);
        assertEquals((byte) 0x40, mve.getSentEntityData(bard, near));
    }

    @Test
    void shrillWhistleBlindsAndFreezesNearbyEntitiesUntilItsLastRun() {
        Player bard = player(0, 0, "whistle");
        Player second = player(0, 4, "whistle");
        LivingEntity cow = spawn(EntityType.COW, 5, 0);
        LivingEntity far = spawn(EntityType.COW, 9, 0);
        leftClickAir(bard);
        // Only the cow at 5 blocks is hit, while the one at 9 keeps its speed. Blindness lasts 200
        // ticks, and speed and jump strength drop by 1000 from 0.1 and 0.42.
        assertEquals(200, cow.getPotionEffect(PotionEffectType.BLINDNESS).getDuration());
        assertEquals(0.1 - 1000, speed(cow), 1e-9);
        assertEquals(0.42 - 1000, ((AttributeInstance) cow.getAttribute(Attribute.JUMP_STRENGTH)).getValue(), 1e-9);
        assertEquals(0.1, speed(far));
        // The freeze holds for 195 ticks and is gone on tick 196.
        server.tick(195);
        assertEquals(0.1 - 1000, speed(cow), 1e-9);
        server.tick(1);
        assertEquals(0.1, speed(cow), 1e-9);

        // A newer whistle keeps its stun past the older one's last run, and freezes only once.
        leftClickAir(bard);
        server.tick(100);
        // The second bard stands 4 blocks along z, so the cow at (5, 0) is about 6.4 blocks from
        // it and is caught as well.
        leftClickAir(second);
        assertEquals(0.1 - 1000, speed(cow), 1e-9);
        server.tick(100);
        // 200 ticks after the first whistle the cow is still held by the second one, and 196 ticks
        // after the second it is released.
        assertEquals(0.1 - 1000, speed(cow), 1e-9);
        server.tick(96);
        assertEquals(0.1, speed(cow), 1e-9);

        // A stun saved with an entity or a player is lifted when they come back.
        server.tick(1200);
        leftClickAir(bard);
        call(new EntitiesLoadEvent(List.of(cow)));
        call(new PlayerJoinEvent(second));
        assertEquals(0.1, speed(cow), 1e-9);
        assertEquals(0.1, speed(second), 1e-9);
    }

    @Test
    void beastFeederPutsAdultsInLoveAndGrowsBabies() {
        Player keeper = player(0, 0, "feeder");
        Animals adult = (Animals) spawn(EntityType.COW, 2, 0);
        Animals baby = (Animals) spawn(EntityType.PIG, 3, 0);
        Animals resting = (Animals) spawn(EntityType.COW, 4, 0);
        // An age of -24000 marks a baby, and 6000 marks an adult that cannot breed yet.
        baby.setAge(-24000);
        resting.setAge(6000);
        keeper.interactEntity(adult);
        assertTrue(adult.getLoveModeTicks() > 0);
        // Clicked right after the adult, the baby stays at -24000, so this feed is refused. The
        // same click works once 100 ticks have passed.
        keeper.interactEntity(baby);
        assertEquals(-24000, ((CraftAnimals) baby).getHandle().getAge());
        server.tick(100);

        // Clicks that feed nothing cost nothing.
        keeper.interactEntity(adult);
        keeper.interactEntity(resting);
        keeper.interactEntity(spawn(EntityType.VILLAGER, 1, 0));
        keeper.getInventory().setItemInMainHand(new ItemStack(Material.BREAD));
        keeper.interactEntity(baby);
        assertEquals(0, resting.getLoveModeTicks());
        keeper.getInventory().setItemInMainHand(null);
        keeper.interactEntity(baby);
        // The baby went from -24000 to -21600, gaining 2400 ticks, a tenth of that span.
        assertEquals(-21600, ((CraftAnimals) baby).getHandle().getAge());
        assertTrue(world.getParticles().stream().anyMatch(p -> p.particle() == Particle.HAPPY_VILLAGER));
    }

    @Test
    void beastSenseShowsOtherPlayersRecentPositionsToTheCaster() {
        Player keeper = player(0, 0, "beast_sense");
        // Only the bard leaves marks. The player at x 50, the one in another world and the keeper
        // itself produce no particles.
        Player bard = player(10, 0, "bard_sigil");
        player(50, 0);
        server.addPlayer("Elsewhere", new Location(server.addWorld(), 10, 64, 0));
        server.tick(1);
        // The bard is at x 10 for a tick and then at 12, so two positions are shown.
        bard.teleport(new Location(world, 12, 64, 0));
        leftClickAir(keeper);
        // The display first draws 20 ticks after the cast.
        server.tick(19);
        assertTrue(keeper.getParticles().isEmpty());
        server.tick(1);
        assertEquals(Set.of(10.0, 12.0), keeper.getParticles().stream().map(p -> p.location().getX()).collect(Collectors.toSet()));
        assertEquals(Color.fromRGB(168, 70, 90), ((Particle.DustOptions) keeper.getParticles().get(0).data()).getColor());
        assertTrue(bard.getParticles().isEmpty());

        // Dust at the older position, x 10, is smaller than at the newer one, x 12.
        assertTrue(sizeAt(keeper, 10) < sizeAt(keeper, 12));

        // Positions are forgotten 6000 ticks later; the display's last run is at tick 6019.
        server.tick(5990);
        keeper.getParticles().clear();
        server.tick(2);
        // By now the x 10 position has aged out, while x 12, recorded later, remains.
        assertEquals(Set.of(12.0), keeper.getParticles().stream().map(p -> p.location().getX()).collect(Collectors.toSet()));
        server.tick(36005);
        keeper.getParticles().clear();
        // After the long wait, the first cast draws nothing within 20 ticks, and a second cast 20
        // ticks later draws again.
        leftClickAir(keeper);
        server.tick(20);
        assertTrue(keeper.getParticles().isEmpty());
        leftClickAir(keeper);
        server.tick(20);
        assertFalse(keeper.getParticles().isEmpty());
    }
}
