package BrinoVel;

/**
 * The description of a query's result: its statement and parameters, its columns (prepared by
 * the subclass when first asked for), cursor name, SQL text, warning and catalog.
 */
abstract class ResultSetBase {
    protected final QueryContext queryContext;
    protected final QueryParameter[] parameters;
    protected QueryInfo statement;
    protected ColumnInfo[] columns;
    protected String cursorName;
    protected String sqlText;
    protected WarningInfo warning;
    protected String catalogName;

    protected ResultSetBase(QueryContext queryContext, QueryParameter[] parameters) {
        this.queryContext = queryContext;
        this.parameters = parameters;
    }

    public void setStatement(QueryInfo statement) {
        this.statement = statement;
    }

    public void setColumns(ColumnInfo[] columns) {
        this.columns = columns;
    }

    /**
     * The result's columns, prepared first.
     */
    public ColumnInfo[] getColumns() {
        prepareColumns();
        return columns;
    }

    public abstract void prepareColumns();

    public abstract void setCursorName(String cursorName);

    public abstract void setSqlText(String sqlText);

    public abstract void setWarning(WarningInfo warning);

    public abstract void setCatalogName(String catalogName);
}
