/*
 * Handles /tempmute <player> <number> <unit> <reason...>. After the permission check it resolves
 * the target, removes a mute the player may chat through and refuses if the player is still muted.
 * It then validates the number and the unit, converts them to seconds and stores a timed mute
 * through MuteSystemAPI. Each failure sends one language-file message and stops. The confirmation
 * echoes the number and unit as typed.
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

public class CommandTempmute implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        // Only players can run it; other senders are accepted silently.
        if (!(cs instanceof Player)) {
            return true;
        }
        Player p = (Player) cs;
        if (cmd.getName().equalsIgnoreCase("tempmute")) {
            if (!p.hasPermission("MuteSystem.tempmute")) {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidPermissions");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
            // Four arguments are the minimum, so at least one reason word is required.
            if(args.length >= 4){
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
                long timeToMute;
                try {
                    // Integer.valueOf rejects decimals and anything outside the int range with
                    // NumberFormatException, which shows the TimeAmountNoNumber message; the
                    // result is widened to long.
                    timeToMute = Integer.valueOf(args[1]);
                } catch (NumberFormatException e){
                    String message = Main.getMain().getLanguageSystem().getMessage("Commands.TimeAmountNoNumber");
                    message = TextConverter.applyColourCodes(message);
                    p.sendMessage(message);
                    return true;
                }
                // Only values above 5001 are refused, so 5001 itself passes; the limit applies to
                // the typed number whatever the unit.
                if(timeToMute > 5001){
                    String message = Main.getMain().getLanguageSystem().getMessage("Commands.TimeAmountToHigh");
                    message = TextConverter.applyColourCodes(message);
                    p.sendMessage(message);
                    return true;
                }
                String unit = args[2];
                // The reason is built from the fourth argument on, each word followed by a space,
                // and this happens before the unit is checked.
                String reason = "";
                for(int i = 3; i < args.length; i++){
                    reason += args[i] + " ";
                }
                // Units are the single letters s, m, h or d in either case; anything else, such as
                // 'min', is refused.
                if(!unit.equalsIgnoreCase("s") && !unit.equalsIgnoreCase("m") && !unit.equalsIgnoreCase("h") && !unit.equalsIgnoreCase("d")){
                    String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidTimeUnit");
                    message = TextConverter.applyColourCodes(message);
                    p.sendMessage(message);
                    return true;
                }
                // Because timeToMute is a long, the products below are long. 2 h gives 2*60*60 =
                // 7200 seconds, and the largest accepted value, 5001 d, gives 432,086,400 seconds.
                long seconds = 0;
                if(unit.equalsIgnoreCase("s")){
                    seconds = timeToMute;
                }
                if(unit.equalsIgnoreCase("m")){
                    seconds = timeToMute * 60;
                }
                if(unit.equalsIgnoreCase("h")){
                    seconds = timeToMute * 60 * 60;
                }
                if(unit.equalsIgnoreCase("d")){
                    seconds = timeToMute * 60 * 60  * 24;
                }
                MuteSystemAPI.temporaryMutePlayer(uuid, seconds, reason);
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.ExecuteTemporaryMute");
                message = TextConverter.applyColourCodes(message);
                message = TextConverter.convert(message, "%p", targetPlayerName);
                // %n and %t show the number and unit letter as typed, not the converted seconds.
                message = TextConverter.convert(message, "%n", String.valueOf(timeToMute));
                message = TextConverter.convert(message, "%t", unit);
                message = TextConverter.convert(message, "%r", reason);
                p.sendMessage(message);
                return true;
            } else {
                String message = Main.getMain().getLanguageSystem().getMessage("Commands.InvalidArgumentAmountTempmute");
                message = TextConverter.applyColourCodes(message);
                p.sendMessage(message);
                return true;
            }
        }
        return false;
    }

    /**
     * Any name maps to a UUID through Bukkit's offline-player lookup, so offline players can be
     * muted too.
     */
    private UUID getUUID(String player){
        return Bukkit.getOfflinePlayer(player).getUniqueId();
    }
}
