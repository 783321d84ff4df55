// Stand-in example of the server's start: loads the plugin jar given as the argument as the
// server does (plugin.yml, main class, data folder plugins/<name>, onEnable), prints the
// abilities Origins-Reborn registered, runs the server for some ticks and exits.
package org.bukkit.craftbukkit;

import com.starshootercity.OriginsReborn;
import com.starshootercity.abilities.types.Ability;
import com.starshootercity.abilities.types.VisibleAbility;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;

public class Main {
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        World world = server.addWorld();
        ClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
        // Loads one jar, not every jar in plugins as a server does.
        server.loadPlugin(loader, new File("plugins"));
        for (Ability ability : OriginsReborn.getAbilities()) {
            System.out.println(ability.getKey().asString() + (ability instanceof VisibleAbility visible ? " - " + visible.title() : ""));
        }
        server.addPlayer("Steve", new Location(world, 0, 64, 0));
        server.tick(200);
        System.out.println("Ran 200 ticks.");
    }
}
