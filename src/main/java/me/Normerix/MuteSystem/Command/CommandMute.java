/*
 * Handles /mute for players. It checks the permission, resolves the target name to a UUID and
 * clears a mute the player may chat through. It refuses if a mute remains, and otherwise stores a
 * permanent mute through MuteSystemAPI and confirms it. Every reply comes from the language file
 * with colour codes applied before placeholders such as %p and %r are filled.
 */
package me.Normerix.MuteSystem.Command;

import java.util.UUID;

import me.Normerix.MuteSystem.API.MuteSystemAPI;
import me.Normerix.MuteSystem.Main;
import me.Normerix.MuteSystem.Util.TextConverter;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMute implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        // Console and other non-player senders get no reply; returning true keeps Bukkit from
        // printing the usage text.
        if (!(cs instanceof Player)) {
            return true;
        }
        Player p = (Player) cs;
        if (cmd.getName().equalsIgnoreCase("mute")) {
            if (!p.hasPermission("MuteSystem.mute")) {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidPermissions");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
            // A name and at least one reason word are required.
            if(args.length >= 2){
                String targetPlayerName = args[0];
                UUID uuid = getUUID(targetPlayerName);
                // A run-out timed mute is removed first, so it does not count as already muted.
                if(MuteSystemAPI.isAllowedToChat(uuid)){
                    MuteSystemAPI.unMutePlayer(uuid);
                }
                if(MuteSystemAPI.isMuted(uuid)){
                    String message = Main.getMain().getLanguageSystem().getMessage("Commands.PlayerIsMuted");
                    message = TextConverter.applyColourCodes(message);
                    message = TextConverter.convert(message, "%p", targetPlayerName);
                    p.sendMessage(message);
                    return true;
                }
                // Joins every argument after the name, each followed by a space, so '/mute Alex
                // spam links' stores the reason 'spam links ' with a trailing space.
                String reason = "";
                for(int i = 1; i < args.length; i++){
                    reason += args[i] + " ";
                }
                MuteSystemAPI.mutePlayer(uuid, reason);
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.ExecutePermanentMute");
                message = TextConverter.applyColourCodes(message);
                message = TextConverter.convert(message, "%p", targetPlayerName);
                message = TextConverter.convert(message, "%r", reason);
                p.sendMessage(message);
                return true;
            } else {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidArgumentAmountMute");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
        }
        // Returning false for any other command name lets Bukkit show that command's usage
        // message.
        return false;
    }

    /**
     * Any name is turned into a UUID through Bukkit's offline-player lookup, so the target does
     * not have to be online.
     */
    private UUID getUUID(String player){
        return Bukkit.getOfflinePlayer(player).getUniqueId();
    }
}
