// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit.command;

public interface CommandExecutor {
    /** Returns false when the server should send the command's usage to the sender. */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
