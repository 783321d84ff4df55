/*
 * Gives the plugin's tests shared fixtures and helpers that drive the loaded plugin through the
 * server. A test makes players with player(), which also gives them an origin of titancraft
 * abilities, then feeds input through the click, sneak and call helpers and reads results with
 * assertEffect, dustColors and ability. player() and ability() rely on what load() sets up: the
 * server and world, and the abilities the plugin put in OriginsReborn's static registry.
 */
package me.ixrovio;

import com.starshootercity.Origin;
import com.starshootercity.OriginSwapper;
import com.starshootercity.OriginsReborn;
import com.starshootercity.abilities.types.Ability;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.kyori.adventure.key.Key;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Loads the plugin as the server does, on a fresh server with one world, for each test.
 */
abstract class PluginTest {
    @TempDir
    File plugins;
    Server server;
    World world;
    TitanCraftPlugin plugin;

    @BeforeEach
    void load() throws Exception {
        server = new Server();
        world = server.addWorld();
        plugin = (TitanCraftPlugin) server.loadPlugin(getClass().getClassLoader(), plugins);
    }

    /**
     * A player standing at x, 64, z whose origin lists the given abilities (keys without the
     * titancraft namespace).
     */
    Player player(double x, double z, String... abilities) {
        // The name comes from the coordinates, e.g. player(0, 0) is named P0.0_0.0, so two players
        // made at the same x and z share a name.
        Player player = server.addPlayer("P" + x + "_" + z, new Location(world, x, 64, z));
        // Each key gets the namespace, so "shield" becomes "titancraft:shield"; a key with no
        // registered ability is skipped when the origin's abilities are read, with no error.
        OriginSwapper.setOrigin(player, new Origin(Arrays.stream(abilities).map(a -> "titancraft:" + a).toArray(String[]::new)));
        return player;
    }

    static void leftClickAir(Player player) {
        player.interact(Action.LEFT_CLICK_AIR, null);
    }

    static void rightClickAir(Player player) {
        player.interact(Action.RIGHT_CLICK_AIR, null);
    }

    /**
     * Press and release twice with no tick between, so the second press lands inside the ten-tick
     * window and fires one double sneak; the player ends not sneaking.
     */
    static void doubleSneak(Player player) {
        player.sneak(true);
        player.sneak(false);
        player.sneak(true);
        player.sneak(false);
    }

    static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        assertEquals(List.of(duration, amplifier), List.of(effect.getDuration(), effect.getAmplifier()));
    }

    static Set<Color> dustColors(List<Particle.Sent> particles) {
        // Keeps only dust particles' colours, as a set: ten red dust particles and two white give
        // {red, white}, and particles with other data add nothing.
        return particles.stream().map(p -> p.data() instanceof Particle.DustOptions dust ? dust.getColor() : null).filter(Objects::nonNull).collect(Collectors.toSet());
    }

    static Ability ability(String key) {
        return OriginsReborn.getAbility(Key.key("titancraft:" + key));
    }

    LivingEntity spawn(EntityType type, double x, double z) {
        return (LivingEntity) world.spawnEntity(new Location(world, x, 64, z), type);
    }

    void call(Event event) {
        server.getPluginManager().callEvent(event);
    }
}
