// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
