/*
 * Keeps mutes in a MySQL table, one row per mute, holding the player UUID, an end time in epoch
 * milliseconds (or -1 for permanent) and a reason. Both mute methods first clear an expired row
 * through checkOnChat and unMute, then refuse to add a row while one still exists. Each lookup
 * runs a fresh SELECT by UUID through getResultSet and reads only the first row. getRemainingTime
 * turns the stored end into a localized message through LanguageSystem and TextConverter.
 * createTable must run before the other calls.
 */
package me.Normerix.MuteSystem.Util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import me.Normerix.MuteSystem.Main;

public class MuteManager {

    //----------------------------------------------------//

    private MySQL mySQL;
    private String tableName;


    //----------------------------------------------------//

    public MuteManager(MySQL mySQL, String tableName) {
        this.mySQL = mySQL;
        this.tableName = tableName;
    }

    //----------------------------------------------------//

    public void createTable() {
        // End is VARCHAR, so the millisecond value is stored as text and read back with getLong.
        mySQL.executeStatement("CREATE TABLE IF NOT EXISTS " + tableName + " (UUID VARCHAR(100), End VARCHAR(100), Reason VARCHAR(100))");
    }

    //----------------------------------------------------//

    public void mute(UUID uuid, String reason) {
        // checkOnChat is true both with no row and with an expired one, and unMute deletes only in
        // the second case.
        if (checkOnChat(uuid)) {
            unMute(uuid);
        }
        // A permanent or still running mute is left as it is, so muting again neither extends it
        // nor changes its reason.
        if (isMuted(uuid)) {
            return;
        }
        insertInto(uuid, -1, reason);
    }

    public void temporaryMute(UUID uuid, long seconds, String reason) {
        if (checkOnChat(uuid)) {
            unMute(uuid);
        }
        if (isMuted(uuid)) {
            return;
        }

        long currentTimeInMillis = System.currentTimeMillis();
        // Example: 90 seconds at a current time of 1,000,000 gives an end of 1,090,000.
        long millisSecondsToAdd = seconds * 1000;

        long end = currentTimeInMillis + millisSecondsToAdd;

        insertInto(uuid, end, reason);
    }

    public void unMute(UUID uuid) {
        if (!isMuted(uuid)) {
            return;
        }
        mySQL.executeStatement("DELETE FROM " + tableName + " WHERE UUID='" + uuid + "'");
    }

    //----------------------------------------------------//

    public boolean isMuted(UUID uuid) {
        ResultSet resultSet = getResultSet(uuid);
        try {
            // True when at least one row exists, whether or not its end has passed, and false if
            // the query fails.
            return resultSet.next();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    //----------------------------------------------------//

    public String getReason(UUID uuid) {
        // Null when no row exists or the query fails.
        ResultSet resultSet = getResultSet(uuid);
        try {
            if (resultSet.next()) {
                return resultSet.getString("Reason");
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getRemainingTime(UUID uuid) {
        if (!isMuted(uuid)) {
            String message = Main.getMain().getLanguageSystem().getMessage("MuteManager.NoTime");
            message = TextConverter.applyColourCodes(message);
            return message;
        } else {
            // An expired row that is not yet deleted gives 0 here, so every unit in the message
            // shows zero.
            long remainingTime = getRemainingTimeInMillisSeconds(uuid);
            if (remainingTime == -1) {
                String message = Main.getMain().getLanguageSystem().getMessage("MuteManager.Permanent");
                message = TextConverter.applyColourCodes(message);
                return message;
            }
            //Umrechnen in Sekunden
            remainingTime /= 1000;

            //Berechne einzelne Werte
            long days = remainingTime / 86400;
            long hours = (remainingTime % 86400) / 3600;
            long minutes = ((remainingTime % 86400) % 3600) / 60;
            long seconds = ((remainingTime % 86400) % 3600) % 60;

            //Lade Ausgangsnachricht
            String message = Main.getMain().getLanguageSystem().getMessage("MuteManager.RestTime");
            message = TextConverter.applyColourCodes(message);

            //Füge korrekte Einheiten in die Nachricht ein
            message = TextConverter.convert(message, "%dT", String.valueOf(days));
            message = TextConverter.convert(message, "%d", Main.getMain().getLanguageSystem().getMessage("TimeUnit.Day"));
            message = TextConverter.convert(message, "%hT", String.valueOf(hours));
            message = TextConverter.convert(message, "%h", Main.getMain().getLanguageSystem().getMessage("TimeUnit.Hour"));
            message = TextConverter.convert(message, "%mT", String.valueOf(minutes));
            message = TextConverter.convert(message, "%m", Main.getMain().getLanguageSystem().getMessage("TimeUnit.Minute"));
            message = TextConverter.convert(message, "%sT", String.valueOf(seconds));
            message = TextConverter.convert(message, "%s", Main.getMain().getLanguageSystem().getMessage("TimeUnit.Second"));

            return message;
        }
    }

    //----------------------------------------------------//

    public boolean checkOnChat(UUID uuid) {
        // True when the UUID has no row, or has a timed mute whose end is reached, and false for a
        // permanent or running mute. Example: end 5,000 at now 5,000 gives true.
        if (isMuted(uuid)) {
            long currentTimeInMillis = System.currentTimeMillis();
            long end = getEnd(uuid);

            if (end == -1) {
                return false;
            }

            if (currentTimeInMillis >= end) {
                return true;
            }
            return false;
        }
        return true;
    }

    //----------------------------------------------------//

    public long getRemainingTimeInMillisSeconds(UUID uuid) {
        // Gives 0 with no mute, -1 for a permanent one, and otherwise the milliseconds left.
        if (!isMuted(uuid)) {
            return 0;
        } else {
            long currentTimeInMillis = System.currentTimeMillis();
            long end = getEnd(uuid);

            if (end == -1) {
                return -1;
            }

            // 0 once the end has passed and the row has not yet been removed.
            return Math.max(0, end - currentTimeInMillis);
        }
    }

    //----------------------------------------------------//

    private long getEnd(UUID uuid) {
        ResultSet resultSet = getResultSet(uuid);
        try {
            if (resultSet.next()) {
                return resultSet.getLong("End");
            } else {
                // 0 when the row is gone or the query fails, and checkOnChat then treats the end
                // as passed.
                return 0;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    //----------------------------------------------------//

    private ResultSet getResultSet(UUID uuid) {
        return mySQL.getResult("SELECT * FROM " + tableName + " WHERE UUID='" + uuid + "'");
    }

    private void insertInto(UUID uuid, long end, String reason) {
        // End is written quoted, and only the reason goes through escape. A null reason
        // concatenates as the text null.
        mySQL.executeStatement("INSERT INTO " + tableName + " (UUID, End, Reason) VALUES ('" + uuid.toString() + "', '" + end + "', '" + escape(reason) + "')");
    }

    //Maskiert Backslashes und Hochkommas für ein SQL-String-Literal
    private String escape(String value) {
        if (value == null) {
            return null;
        }
        // Doubles backslashes and single quotes, so O'Neil is written as O''Neil inside the
        // literal.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    //----------------------------------------------------//
}
