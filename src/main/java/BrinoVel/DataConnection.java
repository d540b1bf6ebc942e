package BrinoVel;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A connection to the syncapi: its settings, its log and the column metadata it has loaded, by
 * folder and table.
 */
public class DataConnection extends CloudConnection implements MetadataProvider {
    final ConcurrentHashMap<String, ColumnMetadata[]> columnCache = new ConcurrentHashMap<>();

    public DataConnection(ConnectionSettings settings) {
        super(settings);
    }

    /**
     * The columns of a table, from the syncapi's metadata.
     */
    @Override
    public ColumnMetadata[] getColumns(String catalog, String schema, String table) throws ProviderException {
        return ConfigParser.getColumns(this, catalog, schema, table);
    }
}
