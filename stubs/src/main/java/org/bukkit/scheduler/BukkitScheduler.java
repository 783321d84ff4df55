// Stand-in for Bukkit's scheduler: tasks wait for the server's ticks (Server.tick).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitRunnable> tasks = new ArrayList<>();

    void add(BukkitRunnable task) {
        tasks.add(task);
    }

    /**
     * Returns no task id, unlike Bukkit's int.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
        scheduleSyncDelayedTask(plugin, task, 0);
    }

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        new BukkitRunnable() {
            @Override
            public void run() {
                task.run();
            }
        }.runTaskTimer(plugin, delay, 0);
    }

    public void runDue(int tick) {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (task.runIfDue(tick)) tasks.remove(task);
        }
    }
}
