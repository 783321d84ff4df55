// Stand-in for Bukkit's BukkitRunnable: a task the scheduler runs when due until cancel().
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextRun;
    private long period;
    private boolean cancelled;

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.period = period;
        nextRun = Bukkit.getCurrentTick() + delay;
        Bukkit.getScheduler().add(this);
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Runs the task when it is due at this tick; true once it is done with.
     */
    boolean runIfDue(int tick) {
        if (!cancelled && nextRun <= tick) {
            run();
            // Period 0 runs once; Bukkit repeats it each tick.
            if (period > 0) nextRun = tick + period;
            else cancel();
        }
        return cancelled;
    }
}
