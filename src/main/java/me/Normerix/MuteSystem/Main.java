/*
 * Plugin entry point that builds the shared services at enable time and exposes them through a
 * static instance that commands, the chat listener and MuteSystemAPI reach via getMain(). onEnable
 * works in a set order. Folders and default files come first, then the database connection, the
 * mute table and the language messages. Only then are the command executors and the chat listener
 * registered, since they use those services. onDisable closes the connection and clears the
 * instance.
 */
package me.Normerix.MuteSystem;

import me.Normerix.MuteSystem.Command.CommandMute;
import me.Normerix.MuteSystem.Command.CommandMutestatus;
import me.Normerix.MuteSystem.Command.CommandTempmute;
import me.Normerix.MuteSystem.Command.CommandUnmute;
import me.Normerix.MuteSystem.Listener.PlayerChatListener;
import me.Normerix.MuteSystem.Util.LanguageSystem;
import me.Normerix.MuteSystem.Util.MuteManager;
import me.Normerix.MuteSystem.Util.MySQL;
import me.Normerix.MuteSystem.Util.YamlManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

    private static Main main;
    private MySQL mySQL;
    private LanguageSystem languageSystem;
    private MuteManager muteManager;

    @Override
    public void onEnable(){
        // Set first, so getMain() already returns this instance while the rest of onEnable runs.
        main = this;
        if(!YamlManager.existsFolder("plugins", "MuteSystem")){
            YamlManager.createFolder("plugins", "MuteSystem");
        }
        if(!YamlManager.existsFolder("plugins/MuteSystem", "Languages")){
            YamlManager.createFolder("plugins/MuteSystem", "Languages");
        }
        // Defaults are copied from the plugin jar only when a file is missing, so edited files
        // survive restarts.
        if(!YamlManager.existsFile("plugins/MuteSystem", "config", "yml")){
            YamlManager file = new YamlManager("plugins/MuteSystem", "config", "yml");
            YamlManager.copy(getResource("config.yml"), file.getFile());
        }
        if(!YamlManager.existsFile("plugins/MuteSystem/Languages", "lang_en", "yml")){
            YamlManager file = new YamlManager("plugins/MuteSystem/Languages", "lang_en", "yml");
            YamlManager.copy(getResource("lang_en.yml"), file.getFile());
        }
        if(!YamlManager.existsFile("plugins/MuteSystem/Languages", "lang_de", "yml")){
            YamlManager file = new YamlManager("plugins/MuteSystem/Languages", "lang_de", "yml");
            YamlManager.copy(getResource("lang_de.yml"), file.getFile());
        }
        YamlManager config = new YamlManager("plugins/MuteSystem", "config", "yml");
        // MySQL.Port must parse as an int; otherwise Integer.parseInt throws and enabling stops
        // before any command is registered.
        mySQL = new MySQL(config.get("MySQL.Username"), config.get("MySQL.Password"), config.get("MySQL.Database"), config.get("MySQL.Host"), Integer.parseInt(config.get("MySQL.Port")));
        mySQL.createConnection();
        // createConnection has already run before the manager is built and its table created.
        muteManager = new MuteManager(mySQL, config.get("MySQL.Table"));
        muteManager.createTable();
        // The Language value is used as a file name in the Languages folder, so 'lang_de' loads
        // lang_de.yml.
        YamlManager language = new YamlManager("plugins/MuteSystem/Languages", config.get("Language"), "yml");
        languageSystem = new LanguageSystem(language.getFile(), language.getYamlConfiguration());
        getCommand("mute").setExecutor(new CommandMute());
        getCommand("tempmute").setExecutor(new CommandTempmute());
        getCommand("unmute").setExecutor(new CommandUnmute());
        getCommand("mutestatus").setExecutor(new CommandMutestatus());
        Bukkit.getPluginManager().registerEvents(new PlayerChatListener(), this);
    }

    @Override
    public void onDisable(){
        mySQL.closeConnection();
        // Clearing the instance makes getMain() return null after disable.
        main = null;
    }

    public static Main getMain() {
        return main;
    }

    public MySQL getMySQL() {
        return mySQL;
    }

    public LanguageSystem getLanguageSystem() {
        return languageSystem;
    }

    public MuteManager getMuteManager() {
        return muteManager;
    }
}
