// Part of the stand-in server, not of the Bukkit API: loads and enables the plug-in on the
// class path the way a server does, from the main class and name that plugin.yml gives.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class StandInLoader {
    private final String name;
    private final String main;

    public StandInLoader() throws IOException {
        try (InputStream in = StandInLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("No plugin.yml on the class path");
            }
            Map<String, Object> description = new Yaml().load(in);
            name = String.valueOf(description.get("name"));
            main = String.valueOf(description.get("main"));
        }
    }

    public String name() {
        return name;
    }

    /** Creates the main class with its data folder at pluginsFolder/name, then enables it. */
    public JavaPlugin enable(File pluginsFolder) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, name));
        plugin.onEnable();
        return plugin;
    }
}
