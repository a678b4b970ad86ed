// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();
}
