// A plain stand-in for a Minecraft server, not part of the Bukkit API or of the plug-in: a
// console and players that print each line they are sent with their name and keep it, and a
// set of plug-in names that count as enabled. Set it with Bukkit.setServer before enable().
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInLoader;

public final class StandInServer implements Server, PluginManager {
    private final File folder;
    private final Console console = new Console();
    private final List<OnlinePlayer> players = new ArrayList<>();
    private final Set<String> enabledPlugins = new HashSet<>();

    /** The server's folder; plug-ins keep their data under its plugins folder. */
    public StandInServer(File folder) {
        this.folder = folder;
    }

    public OnlinePlayer addPlayer(String name, String locale) {
        OnlinePlayer player = new OnlinePlayer(name, locale);
        players.add(player);
        return player;
    }

    /** Counts another plug-in, such as PlaceholderAPI, as enabled. */
    public void addPlugin(String name) {
        enabledPlugins.add(name);
    }

    /** Loads the plug-in that plugin.yml names and enables it. */
    public JavaPlugin enable() throws Exception {
        StandInLoader loader = new StandInLoader();
        JavaPlugin plugin = loader.enable(pluginsFolder());
        enabledPlugins.add(loader.name());
        return plugin;
    }

    public File pluginsFolder() {
        return new File(folder, "plugins");
    }

    @Override
    public Console getConsoleSender() {
        return console;
    }

    @Override
    public List<OnlinePlayer> getOnlinePlayers() {
        return players;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public boolean isPluginEnabled(String name) {
        return enabledPlugins.contains(name);
    }

    /** A sender that prints each line it is sent after its name and keeps it in received. */
    public abstract static class Receiver {
        public final List<String> received = new ArrayList<>();
        private final String name;

        Receiver(String name) {
            this.name = name;
        }

        public void sendMessage(String message) {
            received.add(message);
            System.out.println("[" + name + "] " + message);
        }

        public String getName() {
            return name;
        }
    }

    public static final class Console extends Receiver implements ConsoleCommandSender {
        Console() {
            super("CONSOLE");
        }
    }

    public static final class OnlinePlayer extends Receiver implements Player {
        private final String locale;

        OnlinePlayer(String name, String locale) {
            super(name);
            this.locale = locale;
        }

        @Override
        public String getLocale() {
            return locale;
        }
    }
}
