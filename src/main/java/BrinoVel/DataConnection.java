package BrinoVel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A connection to the syncapi: its settings, its log and the column metadata it has loaded, by
 * folder and table.
 */
public class DataConnection extends CloudConnection {
    final ConcurrentHashMap<String, ColumnMetadata[]> columnCache = new ConcurrentHashMap<>();

    public DataConnection(ConnectionSettings settings) {
        super(settings);
    }
}
