// Stand-in for the server's Bukkit API: only the members the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    /** The client's language setting, such as en_us. */
    String getLocale();
}
