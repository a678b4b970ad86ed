/*
 * Checks what enabling the plugin in the working folder produces: copied config and language
 * files, the mute table, and usage lines for the four commands declared in plugin.yml. A second
 * test checks that the language named in config.yml is the one loaded.
 */
package me.Normerix.MuteSystem;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import me.Normerix.MuteSystem.Util.MySQL;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest {

    @BeforeEach
    void dropTable() {
        HostRun.dropTable();
    }

    @Test
    void enablingCopiesFilesCreatesTableAndRegistersCommands() throws Exception {
        // Relative to the working folder the tests run in.
        Path folder = Paths.get("plugins", "MuteSystem");
        if (Files.exists(folder)) {
            try (Stream<Path> paths = Files.walk(folder)) {
                // Reverse order deletes files before their folders, since File.delete fails on a
                // folder that still has entries.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Each command without arguments is expected to print its usage.
        String out = HostRun.run("Admin /mute", "Admin /tempmute", "Admin /unmute", "Admin /mutestatus");
        assertTrue(Files.exists(folder.resolve("config.yml")));
        assertTrue(Files.exists(folder.resolve("Languages/lang_en.yml")));
        assertTrue(Files.exists(folder.resolve("Languages/lang_de.yml")));
        MySQL mySQL = HostRun.connect();
        // SHOW TABLES LIKE returns a row only if the table exists; @BeforeEach dropped it, so this
        // proves enabling created it.
        assertTrue(mySQL.getResult("SHOW TABLES LIKE '" + HostRun.CONFIG.getString("MySQL.Table") + "'").next());
        mySQL.closeConnection();
        assertTrue(out.contains("[Admin] §cUse: /mute <player> <reason>"), out);
        assertTrue(out.contains("[Admin] §cUse: /tempmute <player> <amount> <s|m|h|d> <reason>"), out);
        assertTrue(out.contains("[Admin] §cUse: /unmute <player>"), out);
        assertTrue(out.contains("[Admin] §cUse: /mutestatus <player>"), out);
    }

    @Test
    void languageSettingLoadsGermanFileAndEditedConfigIsKept() throws Exception {
        // An empty run only enables and disables, so config.yml exists to edit.
        HostRun.run();
        Path config = Paths.get("plugins", "MuteSystem", "config.yml");
        String english = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        Files.write(config, english.replace("Language: lang_en", "Language: lang_de").getBytes(StandardCharsets.UTF_8));
        try {
            String out = HostRun.run("Admin /unmute Niemand");
            // The German language file is expected to be loaded after the edit.
            assertTrue(out.contains("[Admin] §cNiemand ist nicht gemutet."), out);
        } finally {
            // Restoring the English file keeps later tests expecting English messages.
            Files.write(config, english.getBytes(StandardCharsets.UTF_8));
        }
    }
}
