package BrinoVel;

/**
 * The row an evaluable expression is computed for.
 */
public class RowContext extends ExecutionContext {
    public RowContext(RowData row) {
        super(null, null, new PropertySet());
        setRow(row);
    }
}
