// Stand-in for the bStats usage-statistics client that Origins-Reborn ships: it sends nothing.
package com.starshootercity.util;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin, int serviceId) {
    }
}
