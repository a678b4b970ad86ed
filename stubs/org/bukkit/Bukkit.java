// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static final Map<String, Player> players = new HashMap<>();
    static PluginManager pluginManager = new PluginManager();

    /** The online player of that name, else an offline one whose UUID comes from the name, as in offline mode. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        Player online = players.get(name);
        if (online != null) {
            return online;
        }
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return () -> uuid;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
