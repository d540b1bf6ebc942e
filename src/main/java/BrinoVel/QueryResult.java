package BrinoVel;

/**
 * What running a query gave: how far it ran.
 */
public class QueryResult {
    private final ResultStatus status;

    public QueryResult(ResultStatus status) {
        this.status = status;
    }

    public ResultStatus getStatus() {
        return status;
    }
}
