package BrinoVel;

/**
 * Runs a query for a rewriter.
 */
public interface QueryExecutor {
    QueryResult execute(QueryRequest request) throws Exception;
}
