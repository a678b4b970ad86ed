// Stand-in for the Bukkit server API, written from this plugin's calls; a real server provides the real type.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    /** Turns the given character into the section sign wherever it stands before a colour or format code. */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        // Bukkit would also lowercase the code letter; this keeps its case.
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00A7");
    }
}
