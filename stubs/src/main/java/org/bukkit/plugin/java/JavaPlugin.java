// Stand-in for Bukkit's JavaPlugin: a name, a data folder and the resources in its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public abstract class JavaPlugin {
    private String name;
    private File dataFolder;

    /**
     * Called by the server's loader before onEnable.
     */
    public void init(String name, File dataFolder) {
        this.name = name;
        this.dataFolder = dataFolder;
    }

    public String getName() {
        return name;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void onEnable() {
    }

    /**
     * Copies a resource out of the plugin's jar into the data folder; an existing file is kept
     * unless replace is true.
     */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        // Returns silently; Bukkit logs a warning before keeping the file.
        if (out.exists() && !replace) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
