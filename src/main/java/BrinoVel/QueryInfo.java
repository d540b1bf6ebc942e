package BrinoVel;

/**
 * The query a reader runs.
 */
public class QueryInfo {
    private final QueryStatement statement;

    public QueryInfo(QueryStatement statement) {
        this.statement = statement;
    }

    public QueryStatement getStatement() {
        return statement;
    }

    /**
     * The statement as a SELECT, or null when it is another kind.
     */
    public SelectStatement getSelect() {
        return statement instanceof SelectStatement ? (SelectStatement) statement : null;
    }
}
