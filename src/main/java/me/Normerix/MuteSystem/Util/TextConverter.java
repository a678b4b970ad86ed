/*
 * Static helpers: translate "&" colour codes into Bukkit colour codes, and replace every
 * occurrence of one substring with another.
 */
package me.Normerix.MuteSystem.Util;

import org.bukkit.ChatColor;

public class TextConverter {
    public static String applyColourCodes(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static String convert(String text, String from, String to) {
        return text.replace(from, to);
    }
}
