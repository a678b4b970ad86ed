/*
 * Drives the plugin through HostRun.run, which starts the host afresh for each call and returns
 * everything it printed, and then checks the chat and command output line by line. Mutes live in
 * the database, not in the host, so a later run call in the same test still sees mutes set by an
 * earlier one. Expected messages include the § colour codes exactly as sent.
 */
package me.Normerix.MuteSystem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job as players type it into the stand-in host, with Admin as operator and Guest without permissions. */
class CommandTest {

    /**
     * Without this drop, a mute left by an earlier test, such as one on Bob, would turn the
     * expected success messages into "already muted".
     */
    @BeforeEach
    void dropTable() {
        HostRun.dropTable();
    }

    /**
     * Each expected line must be followed by a line separator, so "<Bob> hello" does not match
     * "<Bob> hello again". Neither the order of lines nor the start of a line is checked.
     */
    private static void assertLines(String out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line + System.lineSeparator()), () -> "missing '" + line + "' in:\n" + out);
        }
    }

    @Test
    void muteBlocksChatUntilUnmute() throws Exception {
        String out = HostRun.run("Admin /mute Bob spam links", "Bob hello", "Admin /unmute Bob", "Bob hello again");
        // The expected reason ends in a space, so the test pins that exact output.
        assertLines(out,
                "[Admin] §aBob has been muted permanently. Reason: §espam links ",
                "[Bob] §cYou are muted and cannot write in the chat.",
                "[Admin] §aBob has been unmuted.",
                "<Bob> hello again");
        // The line-separator check proves that the first message, sent while muted, was cancelled.
        assertFalse(out.contains("<Bob> hello" + System.lineSeparator()), out);
    }

    @Test
    void muteErrors() throws Exception {
        // The third command's successful mute is not asserted; it exists so that the fourth
        // command meets an existing mute.
        assertLines(HostRun.run("Guest /mute Bob spam", "Admin /mute Bob", "Admin /mute Bob spam", "Admin /mute Bob again"),
                "[Guest] §cYou do not have permission to do that.",
                "[Admin] §cUse: /mute <player> <reason>",
                "[Admin] §cBob is already muted.");
    }

    @Test
    void tempmuteBlocksChatAndStatusShowsTimeLeftWithoutUsageLine() throws Exception {
        String out = HostRun.run("Admin /tempmute Bob 2 h flooding chat", "Bob hi", "Admin /mutestatus Bob", "Admin /mutestatus Carl");
        assertLines(out,
                "[Admin] §aBob has been muted for 2 h. Reason: §eflooding chat ",
                "[Bob] §cYou are muted and cannot write in the chat.",
                "[Admin] §7--- Mute status of §eBob §7---",
                "[Admin] §7Muted: §cyes",
                "[Admin] §7Reason: §eflooding chat ",
                "[Admin] §7--- Mute status of §eCarl §7---",
                "[Admin] §7Muted: §ano");
        // 2 h is 7200 seconds, and the status runs well under a minute later, so it shows 1 hour
        // 59 minutes with 0 to 59 seconds.
        assertTrue(out.matches("(?s).*\\[Admin] §7Time left: §e0 days, 1 hours, 59 minutes, [0-5]?[0-9] seconds\\R.*"), out);
        // A valid /mutestatus must not also print its usage line.
        assertFalse(out.contains("/mutestatus <player>"), out);
    }

    @Test
    void tempmuteErrors() throws Exception {
        // The success message at exactly 5001 s shows that none of the rejected attempts before it
        // muted Bob; the last command then meets that mute.
        assertLines(HostRun.run("Guest /tempmute Bob 2 h spam", "Admin /tempmute Bob 2 h", "Admin /tempmute Bob two h spam",
                        "Admin /tempmute Bob 5002 s spam", "Admin /tempmute Bob 2 w spam", "Admin /tempmute Bob 5001 s spam",
                        "Admin /tempmute Bob 2 h spam"),
                "[Guest] §cYou do not have permission to do that.",
                "[Admin] §cUse: /tempmute <player> <amount> <s|m|h|d> <reason>",
                "[Admin] §cThe amount must be a number.",
                "[Admin] §cThe amount must not be higher than 5001.",
                "[Admin] §cThe unit must be s, m, h or d.",
                "[Admin] §aBob has been muted for 5001 s. Reason: §espam ",
                "[Admin] §cBob is already muted.");
    }

    @Test
    void unmuteAndMutestatusErrors() throws Exception {
        // Two names give usage and a never-muted Bob gives "not muted". The single Guest line is
        // satisfied by either Guest command.
        assertLines(HostRun.run("Guest /unmute Bob", "Admin /unmute Bob Carl", "Admin /unmute Bob", "Guest /mutestatus Bob",
                        "Admin /mutestatus Bob Carl"),
                "[Guest] §cYou do not have permission to do that.",
                "[Admin] §cUse: /unmute <player>",
                "[Admin] §cBob is not muted.",
                "[Admin] §cUse: /mutestatus <player>");
    }

    @Test
    void mutestatusShowsPermanentMute() throws Exception {
        assertLines(HostRun.run("Admin /mute Bob spam", "Admin /mutestatus Bob"),
                "[Admin] §7Muted: §cyes",
                "[Admin] §7Reason: §espam ",
                "[Admin] §7Time left: §epermanent");
    }

    @Test
    void runOutTempmuteIsRemovedByMutestatusChatAndNewMute() throws Exception {
        // Three 1-second mutes are set in one run, and the 1100 ms sleep lets all of them run out
        // before the next run.
        HostRun.run("Admin /tempmute Bob 1 s spam", "Admin /tempmute Carl 1 s spam", "Admin /tempmute Dave 1 s spam");
        Thread.sleep(1100);
        // Bob is checked by status, Carl by chat and Dave by a new mute. The unmutes then report
        // "not muted" for Bob and Carl.
        String out = HostRun.run("Admin /mutestatus Bob", "Carl hello", "Admin /unmute Bob", "Admin /unmute Carl",
                "Admin /mute Dave spam", "Dave hi");
        assertLines(out,
                "[Admin] §7Muted: §ano",
                "<Carl> hello",
                "[Admin] §cBob is not muted.",
                "[Admin] §cCarl is not muted.",
                "[Admin] §aDave has been muted permanently. Reason: §espam ",
                "[Dave] §cYou are muted and cannot write in the chat.");
        // No run-out mute may show a reason.
        assertFalse(out.contains("§7Reason"), out);
    }

    @Test
    void reasonKeepsDollarSignAndBackslash() throws Exception {
        // $ and backslash are special in String.replaceAll replacements; both must reach the
        // message literally. In Java source, a\\b is a\b.
        assertLines(HostRun.run("Admin /mute Bob sells ranks for $5", "Admin /mute Carl a\\b", "Admin /mutestatus Carl"),
                "[Admin] §aBob has been muted permanently. Reason: §esells ranks for $5 ",
                "[Admin] §7Reason: §ea\\b ");
    }
}
