// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit.plugin.java;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final YamlConfiguration description = YamlConfiguration.loadConfiguration(
            new InputStreamReader(getResource("plugin.yml"), StandardCharsets.UTF_8));

    public void onEnable() {
    }

    public void onDisable() {
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    /** The command that plugin.yml declares under that name, else null. */
    public PluginCommand getCommand(String name) {
        if (!commands.containsKey(name)) {
            // Matched case-sensitively, while Bukkit lowercases command names.
            ConfigurationSection declared = description.getConfigurationSection("commands." + name);
            commands.put(name, declared == null ? null : new PluginCommand(name, declared.getString("usage")));
        }
        return commands.get(name);
    }
}
