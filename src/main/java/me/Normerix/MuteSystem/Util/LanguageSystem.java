package me.Normerix.MuteSystem.Util;

import java.io.File;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads the language file once at construction; later edits to the file are not seen.
 */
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
        loadMesasgesToCache();
    }

    //----------------------------------------------------//

    private void loadMesasgesToCache() {
        // Each of the four sections must exist in the file, or getConfigurationSection returns
        // null and construction fails. Only direct children are cached, keyed as "Section.key".
        for (String value : yamlConfiguration.getConfigurationSection("TimeUnit").getKeys(false)) {
            messages.put("TimeUnit." + value, yamlConfiguration.getString("TimeUnit." + value));
        }
        for (String value : yamlConfiguration.getConfigurationSection("Commands").getKeys(false)) {
            messages.put("Commands." + value, yamlConfiguration.getString("Commands." + value));
        }
        for (String value : yamlConfiguration.getConfigurationSection("Chat").getKeys(false)) {
            messages.put("Chat." + value, yamlConfiguration.getString("Chat." + value));
        }
        for (String value : yamlConfiguration.getConfigurationSection("MuteManager").getKeys(false)) {
            messages.put("MuteManager." + value, yamlConfiguration.getString("MuteManager." + value));
        }
    }

    //----------------------------------------------------//

    public String getMessage(String messagePath) {
        // Returns null for any path not cached, including nested keys below the first level.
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
