package BrinoVel;

/**
 * A statement to run, with the most rows wanted (0 for all).
 */
public class QueryRequest {
    private final ParsedStatement statement;
    private final int maxRows;

    public QueryRequest(ParsedStatement statement, int maxRows) {
        this.statement = statement;
        this.maxRows = maxRows;
    }

    public ParsedStatement getStatement() {
        return statement;
    }

    public int getMaxRows() {
        return maxRows;
    }
}
