// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit.configuration;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A map of values read from YAML, answering dotted paths such as "MySQL.Port". */
public class ConfigurationSection {

    private final Map<?, ?> values;

    protected ConfigurationSection(Map<?, ?> values) {
        this.values = values == null ? Collections.emptyMap() : values;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            keys.add(key);
            if (deep && entry.getValue() instanceof Map) {
                for (String child : new ConfigurationSection((Map<?, ?>) entry.getValue()).getKeys(true)) {
                    keys.add(key + "." + child);
                }
            }
        }
        return keys;
    }

    /** A value that is not a string, such as a number, reads as its text; a section or no value reads as null. */
    public String getString(String path) {
        Object value = get(path);
        // For a section Bukkit returns its toString, not null.
        return value == null || value instanceof Map ? null : String.valueOf(value);
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : null;
    }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }
}
