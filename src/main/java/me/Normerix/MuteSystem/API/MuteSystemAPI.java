/*
 * Static facade that forwards each call to the MuteManager of the running plugin instance, so it
 * only works while Main.getMain() is set, between onEnable and onDisable.
 */
package me.Normerix.MuteSystem.API;

import java.util.UUID;

import me.Normerix.MuteSystem.Main;

public class MuteSystemAPI {

    public static void mutePlayer(UUID uuid, String reason){
        Main.getMain().getMuteManager().mute(uuid, reason);
    }

    public static void temporaryMutePlayer(UUID uuid, long seconds, String reason){
        Main.getMain().getMuteManager().temporaryMute(uuid, seconds, reason);
    }

    public static void unMutePlayer(UUID uuid){
        Main.getMain().getMuteManager().unMute(uuid);
    }

    public static boolean isMuted(UUID uuid){
        return Main.getMain().getMuteManager().isMuted(uuid);
    }

    /**
     * Delegates to checkOnChat; the commands call unMutePlayer whenever this returns true.
     */
    public static boolean isAllowedToChat(UUID uuid){
        return Main.getMain().getMuteManager().checkOnChat(uuid);
    }

    /**
     * Remaining seconds of the mute; -1 for a permanent mute, 0 for a player who is not muted.
     */
    public static long getReamainingSeconds(UUID uuid){
        long remainingTime = Main.getMain().getMuteManager().getRemainingTimeInMillisSeconds(uuid);
        // Keeps -1 unchanged and otherwise divides milliseconds by 1000 with integer truncation,
        // so 1999 ms gives 1 and anything under 1000 ms gives 0.
        return remainingTime == -1 ? -1 : remainingTime / 1000;
    }

    public static String getMuteReason(UUID uuid){
        return Main.getMain().getMuteManager().getReason(uuid);
    }

    public static String getRemainingTime(UUID uuid){
        return Main.getMain().getMuteManager().getRemainingTime(uuid);
    }
}
