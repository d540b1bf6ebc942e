package BrinoVel;

/**
 * Receives the rows a parser reads from a response.
 */
public interface RowListener {
    void readRow(RowData row) throws ProviderException;
}
