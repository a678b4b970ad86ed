// Stand-in for the Bukkit server API: the host's part of a server, and no more, to run the plugin here.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Enables the plugin that plugin.yml names, in the folder it is started in, then reads lines
 * "<player> <text>" from standard input: "/..." runs a command, anything else is chat. Players named
 * as arguments are operators. At the end of input the plugin is disabled.
 */
public final class StandInServer {

    public static void main(String[] operators) throws Exception {
        List<String> ops = Arrays.asList(operators);
        Bukkit.players.clear();
        Bukkit.pluginManager = new PluginManager();
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
                StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            if (words.length < 2) {
                continue;
            }
            Player player = Bukkit.players.get(words[0]);
            if (player == null) {
                player = new Player(words[0], ops.contains(words[0]));
                Bukkit.players.put(words[0], player);
            }
            try {
                handle(plugin, player, words[1]);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        plugin.onDisable();
    }

    private static void handle(JavaPlugin plugin, Player player, String text) {
        if (text.startsWith("/")) {
            String[] words = text.substring(1).split(" ");
            PluginCommand command = plugin.getCommand(words[0]);
            if (command == null) {
                System.out.println("Unknown command: " + words[0]);
            } else if (!command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                // Sent as written; Bukkit would replace <command> with the label and send each
                // line apart.
                player.sendMessage(command.getUsage());
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
        Bukkit.pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            System.out.println("<" + player.getName() + "> " + text);
        }
    }
}
