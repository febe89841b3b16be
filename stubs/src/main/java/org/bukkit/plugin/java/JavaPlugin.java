// Stand-in for Paper's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin {
    // Set by the server.
    public Server server;
    public File dataFolder;

    public void onEnable() { }
    public void onDisable() { }
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }
    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }

    public void saveResource(String path, boolean replace) {
        try {
            // replace is ignored and an existing file throws, whereas Bukkit only logs a warning.
            Files.copy(getClass().getResourceAsStream("/" + path), new File(dataFolder, path).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
