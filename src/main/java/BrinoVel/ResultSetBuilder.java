package BrinoVel;

/**
 * Collects the rows a loader builds, and runs its requests.
 */
public interface ResultSetBuilder {
    /**
     * Starts a new row and returns it.
     */
    Row newRow();

    /**
     * Adds the row started last to the result.
     */
    void appendRow();

    /**
     * Runs the request the properties describe and hands each row to the handler.
     */
    void execute(ResponseParser parser, PropertySet properties, RowHandler handler) throws ProviderException;
}
