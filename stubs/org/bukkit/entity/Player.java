// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/** An online player; an operator holds every permission, any other player none. */
public class Player implements CommandSender, OfflinePlayer {

    private final String name;
    private final UUID uniqueId;
    private final boolean op;

    public Player(String name, boolean op) {
        this.name = name;
        this.uniqueId = Bukkit.getOfflinePlayer(name).getUniqueId();
        this.op = op;
    }

    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    /** Printed with the player's name, so a reader of the host's output sees who got what. */
    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
