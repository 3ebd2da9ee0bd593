// Stand-in for the PlaceholderAPI plug-in: only the call the plug-in makes. It knows one
// placeholder, %player_name%, and leaves text alone when there is no player.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    public static String setPlaceholders(Player player, String text) {
        return player == null || text == null ? text : text.replace("%player_name%", player.getName());
    }
}
