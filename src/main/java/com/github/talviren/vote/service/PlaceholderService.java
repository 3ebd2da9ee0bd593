package com.github.talviren.vote.service;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Expands PlaceholderAPI placeholders when that plug-in is enabled on the server. Without it,
 * text is returned as it is.
 */
public final class PlaceholderService {
    /**
     * The player is null for the console and other senders that are not players.
     */
    public String apply(Player player, String text) {
        if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            return text;
        }
        return PlaceholderAPI.setPlaceholders(player, text);
    }
}
