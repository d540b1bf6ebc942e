package BrinoVel;

import java.util.Hashtable;

/**
 * The settings of one connection: the resolved connection string, the normalised properties
 * with their defaults, and the keys the caller gave.
 */
public class ConnectionSettings {
    final String name;
    final String connectString;
    final Hashtable properties;
    final Hashtable given;

    ConnectionSettings(String name, String connectString, Hashtable properties, Hashtable given) {
        this.name = name;
        this.connectString = connectString;
        this.properties = properties;
        this.given = given;
    }

    /**
     * Returns a setting by its name in any case, or null.
     */
    public String get(String key) {
        Object value = properties.get(key.toLowerCase());
        return value == null ? null : value.toString();
    }

    /**
     * Returns the resolved connection string.
     */
    public String getConnectString() {
        return connectString;
    }
}
