/*
 * Holds one JDBC connection to a MySQL database, built from the five values given to the
 * constructor. createConnection must run before executeStatement or getResult, because both use
 * the shared connection field, and closeConnection ends it. Each SQLException is printed as a
 * stack trace and not rethrown. A failed connect leaves the field as it was, and a failed query
 * returns null.
 */
package me.Normerix.MuteSystem.Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One JDBC connection to jdbc:mysql://host:port/database, opened by createConnection and kept
 * until closeConnection.
 */
public class MySQL {

    //----------------------------------------------------//

    private String username;
    private String password;
    private String database;
    private String host;
    private int port;
    /**
     * Null until createConnection succeeds; closeConnection closes it but leaves the reference in
     * place.
     */
    private Connection connection;

    //----------------------------------------------------//

    public MySQL(String username, String password, String database, String host, int port) {
        this.username = username;
        this.password = password;
        this.database = database;
        this.host = host;
        this.port = port;
    }

    //----------------------------------------------------//

    public void createConnection() {
        try {
            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void closeConnection() {
        try {
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //----------------------------------------------------//

    public void executeStatement(String statement) {
        // try-with-resources closes the Statement after the update, also when the update throws.
        try (Statement sqlStatement = connection.createStatement()) {
            sqlStatement.executeUpdate(statement);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ResultSet getResult(String query) {
        try {
            // The ResultSet goes to the caller still open, so it must be read while the connection
            // stays open.
            return connection.createStatement().executeQuery(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //----------------------------------------------------//

}
