/*
 * Stops chat from muted players: each chat event asks MuteSystemAPI whether the sender may chat,
 * and if not, sends the sender the configured muted notice and cancels the event.
 */
package me.Normerix.MuteSystem.Listener;

import me.Normerix.MuteSystem.API.MuteSystemAPI;
import me.Normerix.MuteSystem.Main;
import me.Normerix.MuteSystem.Util.TextConverter;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChatListener implements Listener {

    //----------------------------------------------------//

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        if (MuteSystemAPI.isAllowedToChat(p.getUniqueId())) {
            //Spieler wird lokal unmuted, falls Zeit vorbei ist.
            MuteSystemAPI.unMutePlayer(p.getUniqueId());
        } else {
            //Spieler muted

            //Lade Nachricht für mute
            String message = Main.getMain().getLanguageSystem().getMessage("Chat.MutedTrue");
            // The "Chat.MutedTrue" text comes from LanguageSystem's cache, and its "&" colour
            // codes are translated before it is sent.
            message = TextConverter.applyColourCodes(message);

            //Sende Nachricht
            p.sendMessage(message);

            //Cancelled Event
            e.setCancelled(true);
        }
    }

    //----------------------------------------------------//

}
