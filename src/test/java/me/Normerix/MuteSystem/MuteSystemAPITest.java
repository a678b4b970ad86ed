/*
 * Enables Main directly, without the host, and drives MuteSystemAPI as another plugin would, using
 * fresh random UUIDs so that rows left from earlier runs cannot collide. The test covers a timed
 * mute, a permanent mute and a mute that has already run out, and it disables the plugin in
 * finally.
 */
package me.Normerix.MuteSystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import me.Normerix.MuteSystem.API.MuteSystemAPI;

import org.junit.jupiter.api.Test;

class MuteSystemAPITest {

    @Test
    void anotherPluginMutesAndReadsThroughTheEnabledPlugin() throws Exception {
        Main main = new Main();
        main.onEnable();
        try {
            UUID timed = UUID.randomUUID();
            // 7200 seconds is 2 hours.
            MuteSystemAPI.temporaryMutePlayer(timed, 7200, "flooding");
            assertTrue(MuteSystemAPI.isMuted(timed));
            assertFalse(MuteSystemAPI.isAllowedToChat(timed));
            long seconds = MuteSystemAPI.getReamainingSeconds(timed);
            // The 10-second window allows for time spent between the mute and the read.
            assertTrue(seconds > 7190 && seconds <= 7200, String.valueOf(seconds));
            assertEquals("flooding", MuteSystemAPI.getMuteReason(timed));
            // 7200 seconds minus under a minute reads as 1 hour 59 minutes.
            assertTrue(MuteSystemAPI.getRemainingTime(timed).startsWith("0 days, 1 hours, 59 minutes, "));

            UUID permanent = UUID.randomUUID();
            MuteSystemAPI.mutePlayer(permanent, "spam");
            // -1 marks a permanent mute, and 346 shows 0 once the player is unmuted.
            assertEquals(-1, MuteSystemAPI.getReamainingSeconds(permanent));
            assertEquals("permanent", MuteSystemAPI.getRemainingTime(permanent));
            MuteSystemAPI.unMutePlayer(permanent);
            assertFalse(MuteSystemAPI.isMuted(permanent));
            assertTrue(MuteSystemAPI.isAllowedToChat(permanent));
            assertEquals(0, MuteSystemAPI.getReamainingSeconds(permanent));

            UUID runOut = UUID.randomUUID();
            // A 0-second mute has already run out, so the later permanent mute is accepted and its
            // reason replaces the old one.
            MuteSystemAPI.temporaryMutePlayer(runOut, 0, "spam");
            MuteSystemAPI.mutePlayer(runOut, "spam again");
            assertEquals("spam again", MuteSystemAPI.getMuteReason(runOut));
            assertFalse(MuteSystemAPI.isAllowedToChat(runOut));
        } finally {
            main.onDisable();
        }
    }
}
