/*
 * Handles /mutestatus. After the permission and argument checks it resolves the name to a UUID and
 * removes a mute the player may chat through. It then sends a header and a muted yes/no line, and
 * for a muted player also the reason and the remaining time. Each line is a language-file message
 * with colour codes applied before its placeholder is filled.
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

public class CommandMutestatus implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        // Only players get an answer; other senders are accepted silently.
        if (!(cs instanceof Player)) {
            return true;
        }
        Player p = (Player) cs;
        if (cmd.getName().equalsIgnoreCase("mutestatus")) {
            if (!p.hasPermission("MuteSystem.mutestatus")) {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidPermissions");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
            // Exactly one argument, the player name, is accepted.
            if(args.length != 1){
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidArgumentAmountMutestatus");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
                String targetPlayerName = args[0];
                UUID uuid = getUUID(targetPlayerName);
                // This unMutePlayer call happens before any status text is built, so both isMuted
                // checks below see the state after that removal.
                if(MuteSystemAPI.isAllowedToChat(uuid)){
                    MuteSystemAPI.unMutePlayer(uuid);
                }
                String mutedHeader = Main.getMain().getLanguageSystem().getMessage("Commands.MuteHeader");
                mutedHeader = TextConverter.applyColourCodes(mutedHeader);
                mutedHeader = TextConverter.convert(mutedHeader, "%p", targetPlayerName);
                p.sendMessage(mutedHeader);
                // Both status words are coloured up front, so either one can be dropped into the
                // %m of the MuteStatus line.
                String mutedTrue = Main.getMain().getLanguageSystem().getMessage("Commands.MutedStatusTrue");
                mutedTrue = TextConverter.applyColourCodes(mutedTrue);
                String mutedFalse = Main.getMain().getLanguageSystem().getMessage("Commands.MutedStatusFalse");
                mutedFalse = TextConverter.applyColourCodes(mutedFalse);
                String muted = Main.getMain().getLanguageSystem().getMessage("Commands.MuteStatus");
                muted = TextConverter.applyColourCodes(muted);
                if(MuteSystemAPI.isMuted(uuid)){
                    muted = TextConverter.convert(muted, "%m", mutedTrue);
                } else {
                    muted = TextConverter.convert(muted, "%m", mutedFalse);
                }
                p.sendMessage(muted);
                // isMuted is queried a second time rather than reused, and the reason and time
                // lines are sent only for a muted player, reason first.
                if(MuteSystemAPI.isMuted(uuid)){
                    String messageReason = Main.getMain().getLanguageSystem().getMessage("Commands.MuteReason");
                    messageReason = TextConverter.applyColourCodes(messageReason);
                    messageReason = TextConverter.convert(messageReason, "%r", MuteSystemAPI.getMuteReason(uuid));
                    String messageTime = Main.getMain().getLanguageSystem().getMessage("Commands.MuteTime");
                    messageTime = TextConverter.applyColourCodes(messageTime);
                    // The %t text is whatever getRemainingTime in the MuteManager formats.
                    messageTime = TextConverter.convert(messageTime, "%t", MuteSystemAPI.getRemainingTime(uuid));
                    p.sendMessage(messageReason);
                    p.sendMessage(messageTime);
                }
                return true;
        }
        return false;
    }

    /**
     * Resolves the name through Bukkit's offline-player lookup, so players who are not online can
     * be queried too.
     */
    private UUID getUUID(String player){
        return Bukkit.getOfflinePlayer(player).getUniqueId();
    }
}
