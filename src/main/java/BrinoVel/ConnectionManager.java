package BrinoVel;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates connection settings and keeps those of pooled connections, by connection string.
 */
class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();
    private final ConcurrentHashMap<String, ConnectionSettings> pooled = new ConcurrentHashMap<>();

    static ConnectionManager getInstance() {
        return instance;
    }

    /**
     * Returns the settings kept for a pooled connection string, or null.
     */
    ConnectionSettings lookup(String connectString) {
        return pooled.get(connectString);
    }

    /**
     * Creates the settings of a connection; with UseConnectionPooling they are kept, and later
     * connections with the same string share them.
     */
    Object createSettings(String name, String connectString, Hashtable properties, Hashtable given) {
        ConnectionSettings existing = pooled.get(connectString);
        if (existing != null) {
            return existing;
        }
        ConnectionSettings settings = new ConnectionSettings(name, connectString, properties, given);
        if (ConfigUtils.parseBoolean(settings.get("useconnectionpooling"), false)) {
            pooled.put(connectString, settings);
        }
        return settings;
    }
}
