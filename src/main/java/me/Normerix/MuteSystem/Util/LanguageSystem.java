/*
 * Reads the language YAML once into a flat map, so messages can be looked up by dotted path. The
 * constructor copies every direct child of the TimeUnit, Commands, Chat and MuteManager sections
 * into the map under keys such as "Chat.MutedTrue". getMessage then reads only that map, so later
 * edits to the YAML object are not seen.
 */
package me.Normerix.MuteSystem.Util;

import java.io.File;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageSystem {

    //----------------------------------------------------//

    private HashMap<String, String> messages;
    private File file;
    private YamlConfiguration yamlConfiguration;

    //----------------------------------------------------//

    public LanguageSystem(File file, YamlConfiguration yamlConfiguration) {
        messages = new HashMap<>();
        this.file = file;
        this.yamlConfiguration = yamlConfiguration;
        // Each of the four sections must exist in the configuration when this runs.
        loadMessagesToCache();
    }

    //----------------------------------------------------//

    private void loadMessagesToCache() {
        // getKeys(false) yields only direct children, so deeper entries get no cache key of their
        // own.
        for (String key : yamlConfiguration.getConfigurationSection("TimeUnit").getKeys(false)) {
            messages.put("TimeUnit." + key, yamlConfiguration.getString("TimeUnit." + key));
        }
        for (String key : yamlConfiguration.getConfigurationSection("Commands").getKeys(false)) {
            messages.put("Commands." + key, yamlConfiguration.getString("Commands." + key));
        }
        for (String key : yamlConfiguration.getConfigurationSection("Chat").getKeys(false)) {
            messages.put("Chat." + key, yamlConfiguration.getString("Chat." + key));
        }
        for (String key : yamlConfiguration.getConfigurationSection("MuteManager").getKeys(false)) {
            messages.put("MuteManager." + key, yamlConfiguration.getString("MuteManager." + key));
        }
    }

    //----------------------------------------------------//

    public String getMessage(String messagePath) {
        // Returns null for any path that was not cached.
        return messages.get(messagePath);
    }

    public File getFile() {
        return file;
    }

    public YamlConfiguration getYamlConfiguration() {
        return yamlConfiguration;
    }

    //----------------------------------------------------//

}
