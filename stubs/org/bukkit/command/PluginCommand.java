// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Null until set, while in Bukkit it defaults to the owning plugin.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }
}
