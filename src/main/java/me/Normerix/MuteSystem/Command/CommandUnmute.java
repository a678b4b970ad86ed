/*
 * Handles /unmute. After the permission check it takes exactly one player name and resolves it to
 * a UUID through the offline-player lookup. It then either removes the mute and confirms it, or
 * reports that the player is not muted. Reply texts come from the language file with colour codes
 * applied and the %p name filled in.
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

public class CommandUnmute implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        // Only players get a reply; other senders are accepted silently.
        if (!(cs instanceof Player)) {
            return true;
        }
        Player p = (Player) cs;
        if (cmd.getName().equalsIgnoreCase("unmute")) {
            if (!p.hasPermission("MuteSystem.unmute")) {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidPermissions");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
            if(args.length == 1){
                String targetPlayerName = args[0];
                UUID uuid = getUUID(targetPlayerName);
                // Unlike the other commands, no isAllowedToChat check runs first, so isMuted alone
                // decides which reply is sent.
                if(MuteSystemAPI.isMuted(uuid)){
                    MuteSystemAPI.unMutePlayer(uuid);
                    String message = Main.getMain().getLanguageSystem().getMessage("Commands.ExecuteUnMute");
                    message = TextConverter.applyColourCodes(message);
                    message = TextConverter.convert(message, "%p", targetPlayerName);
                    p.sendMessage(message);
                    return true;
                }
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.PlayerIsNotMuted");
                message = TextConverter.applyColourCodes(message);
                message = TextConverter.convert(message, "%p", targetPlayerName);
                p.sendMessage(message);
                return true;
            } else {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidArgumentAmountUnmute");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
        }
        // Returning false for any other command name lets Bukkit print its usage text.
        return false;
    }

    /**
     * Resolves the name through Bukkit's offline-player lookup, so offline players can be unmuted.
     */
    private UUID getUUID(String player){
        return Bukkit.getOfflinePlayer(player).getUniqueId();
    }
}
