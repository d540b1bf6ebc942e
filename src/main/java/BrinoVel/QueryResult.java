package BrinoVel;

import java.util.List;

/**
 * What running a query gave: its status and rows.
 */
public class QueryResult {
    private final ResultStatus status;
    private final List<RowData> rows;

    public QueryResult(ResultStatus status, List<RowData> rows) {
        this.status = status;
        this.rows = rows;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public List<RowData> getRows() {
        return rows;
    }
}
