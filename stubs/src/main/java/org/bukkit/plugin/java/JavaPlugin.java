// Stand-in for the server's Bukkit API: the base class of a plug-in, with the members the
// plug-in calls. StandInLoader sets its data folder before onEnable, as the server does.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File dataFolder;
    private FileConfiguration config;

    public void onEnable() {
    }

    /** Reads config.yml from the data folder once; a missing file gives an empty config. */
    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            File file = configFile();
            try {
                if (file.exists()) {
                    config.load(file);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Writes the jar's config.yml into the data folder unless one is there already. */
    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("The plug-in's jar holds no config.yml");
            }
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }
}
