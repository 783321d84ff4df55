// Stand-in for the Paper server: worlds, online players, plugin loading, events and ticks.
// Nothing runs by itself: tick(n) advances the server and runs what is due.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.world.WorldLoadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private int currentTick;

    public Server() {
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public int getCurrentTick() {
        return currentTick;
    }

    public List<Player> getOnlinePlayers() {
        return List.copyOf(players);
    }

    public Entity getEntity(UUID uuid) {
        for (World world : worlds) {
            for (Entity entity : world.getEntities()) {
                if (entity.getUniqueId().equals(uuid)) return entity;
            }
        }
        return null;
    }

    public World addWorld() {
        World world = new World();
        worlds.add(world);
        pluginManager.callEvent(new WorldLoadEvent(world));
        return world;
    }

    public Player addPlayer(String name, Location location) {
        Player player = new CraftPlayer(name, location);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * Loads a plugin as the server does: reads plugin.yml through the loader, creates the main
     * class, gives it the data folder pluginsFolder/name and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, String> description = new HashMap<>();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("No plugin.yml");
            // Only flat key: value lines are read, unlike the YAML parser a real server uses, so
            // nested or list entries are ignored and quotes stay in the value.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                int colon = line.indexOf(':');
                if (colon > 0) description.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        String name = description.get("name");
        plugin.init(name, new File(pluginsFolder, name));
        // Only onEnable is called here; a real server calls onLoad on the plugin first.
        plugin.onEnable();
        return plugin;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (World world : worlds) {
                for (Entity entity : world.getEntities()) {
                    if (entity instanceof LivingEntity living) living.tickPotionEffects();
                }
            }
            scheduler.runDue(currentTick);
        }
    }
}
