package BrinoVel;

/**
 * Gives the columns of a table.
 */
public interface MetadataProvider {
    ColumnMetadata[] getColumns(String catalog, String schema, String table) throws Exception;
}
