package BrinoVel;

import java.sql.SQLException;

/**
 * Helpers the driver calls around opening a connection.
 */
class DriverSupport {
    /**
     * Returns the connection string to parse; a null string is empty.
     */
    static String resolveConnectString(String connectString) {
        return connectString == null ? "" : connectString;
    }

    /**
     * Gives the exception as an SQLException, wrapping it when it is another kind.
     */
    static SQLException toSQLException(Exception e) {
        if (e instanceof SQLException) {
            return (SQLException) e;
        }
        return new SQLException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
    }

    /**
     * Returns the object that finishes opening the connection.
     */
    static Object getInitializer(Object connection) {
        return connection;
    }
}
