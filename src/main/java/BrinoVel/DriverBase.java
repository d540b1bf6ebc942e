package BrinoVel;

import java.sql.SQLException;
import java.util.HashSet;

/**
 * Shared driver behaviour.
 */
public abstract class DriverBase {
    /**
     * Refuses a property name that is not in the set of valid names.
     */
    protected void validateProperty(HashSet<String> validProps, String name) throws SQLException {
        if (!validProps.contains(name)) {
            throw new SQLException("The connection property '" + name + "' is not valid.", "HY000");
        }
    }
}
