package com.github.talviren.vote.util;

import org.bukkit.ChatColor;

/**
 * Colour codes and the chat prefix shared by every message.
 */
public final class Text {
    private static final String PREFIX = "&8[&6Vote&8] &r";

    private Text() {
    }

    /**
     * Turns & colour and format codes into the server's colour codes.
     */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String prefix() {
        return color(PREFIX);
    }
}
