package BrinoVel;

/**
 * Receives the rows of a metadata response.
 */
public interface RowHandler {
    void addColumn(Row column) throws ProviderException;
}
