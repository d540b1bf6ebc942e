package BrinoVel;

/**
 * A SELECT statement: a query with an optional row limit.
 */
public class SelectStatement extends QueryStatement {
    protected Integer limit;

    /**
     * The LIMIT, or null when there is none.
     */
    public Integer getLimit() {
        return limit;
    }
}
