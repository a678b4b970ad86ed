package me.Normerix.MuteSystem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import me.Normerix.MuteSystem.Util.MySQL;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Runs the stand-in host in the tests' working folder (target/server), with Admin as operator, and
 * returns what it printed.
 */
final class HostRun {

    /**
     * Each call starts a fresh host and enables the plugin again, so only the database and the
     * plugin folder carry state between calls.
     */
    static String run(String... lines) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The last line needs no line break; readLine still returns it.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            StandInServer.main(new String[] {"Admin"});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    /**
     * This is the shipped config.yml from the class path, not the copy in plugins/MuteSystem that
     * a test may edit.
     */
    static final YamlConfiguration CONFIG = YamlConfiguration.loadConfiguration(new InputStreamReader(
            HostRun.class.getClassLoader().getResourceAsStream("config.yml"), StandardCharsets.UTF_8));

    /** A connection to the database of the shipped config.yml. */
    static MySQL connect() {
        MySQL mySQL = new MySQL(CONFIG.getString("MySQL.Username"), CONFIG.getString("MySQL.Password"),
                CONFIG.getString("MySQL.Database"), CONFIG.getString("MySQL.Host"), Integer.parseInt(CONFIG.getString("MySQL.Port")));
        mySQL.createConnection();
        return mySQL;
    }

    /** Drops the mute table, so each test starts with no mutes; enabling the plugin makes it again. */
    static void dropTable() {
        MySQL mySQL = connect();
        mySQL.executeStatement("DROP TABLE IF EXISTS " + CONFIG.getString("MySQL.Table"));
        mySQL.closeConnection();
    }
}
