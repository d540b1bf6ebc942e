package BrinoVel;

/**
 * Rewriter to turn a SELECT MIN/MAX(column) query into an efficient execution.
 * 
 */
public class MinMaxQueryRewriter extends QueryRewriter
{
    private final boolean descending;
    private final MetadataProvider tableLookup;
    private final QueryExecutor queryExecutor;

    private TableReference nestedQuery;
    private String columnName;

    public MinMaxQueryRewriter(boolean descending, MetadataProvider tableLookup,
            QueryExecutor queryExecutor)
    {
        this.descending = descending;
        this.tableLookup = tableLookup;
        this.queryExecutor = queryExecutor;
    }

    @Override
    protected boolean doRewrite(SqlStatement statement)
        throws Exception
    {
        // Test for simple SELECT statement.
        if (!(statement instanceof SelectStatement))
            return false;

        SelectStatement select = (SelectStatement) statement;

        // Test for complex clauses.
        if (hasComplexClauses(select))
            return false;

        // Select must be MIN/Max over a single local column name.
        ColumnReference column = findMinMaxColumn(select.getSelectList());
        if (column == null)
            return false;

        // Rewrite the query for execution.
        SelectStatement rewrittenSelect = buildRewrittenQuery(select, column);

        // Attempt to execute the query.
        QueryResult response;
        try
        {
            response = queryExecutor
                .execute(new QueryRequest(new ParsedStatement(rewrittenSelect), 1));
        }
        catch (Exception e)
        {
            return false;
        }

        // Allow only a valid response.
        if (response.getStatus() != ResultStatus.Complete)
            return false;

        // Set the values for rewriters.
        nestedQuery = TableReference.from(rewrittenSelect).alias("NESTED_QUERY1").build();
        columnName = column.getName();

        return super.doRewrite(statement);
    }

    @Override
    protected Expression rewriteExpression(Expression expression)
        throws Exception
    {
        if (expression instanceof ColumnReference)
            return new ColumnReference(nestedQuery, columnName);
        else
            return super.rewriteExpression(expression);
    }

    @Override
    protected TableReference rewriteTable(TableReference table)
        throws Exception
    {
        return nestedQuery;
    }

    @Override
    protected OrderBy rewriteOrder(OrderBy order)
        throws Exception
    {
        // Remove all row ordering in the rewrite.
        return null;
    }

    private SelectStatement buildRewrittenQuery(SelectStatement select,
            ColumnReference column)
        throws Exception
    {
        // Make a copy for the final rewritten statement.
        SelectStatement rewrittenSelect = select.clone();

        // Build the re-written query
        SortOrder order = descending ? SortOrder.Desc : SortOrder.Asc;
        boolean columnIsIndexed = isColumnIndexed(select.getTable(), column.getName());
        new TopRowRewriter(column, order, columnIsIndexed).apply(new ParsedStatement(rewrittenSelect));

        return rewrittenSelect;
    }

    private static boolean hasComplexClauses(SelectStatement select)
    {
        // Simple queries have no "complex clauses"
        ExpressionList whereClause = select.getWhere();
        return (whereClause != null && !whereClause.isEmpty())
                || (select.getGroupBy() != null && !select.getGroupBy().isEmpty())
                || select.getHaving() != null
                || (select.getOrderBy() != null && !select.getOrderBy().isEmpty())
                || select.getLimit() != null
                || select.getOffset() != null
                || select.isDistinct()
                || !TableUtils.isSimple(select.getTable())
                || (select.getFromList() != null && select.getFromList().size() > 1);
    }

    /**
     * Find a single column being requested by this query, wrapped by the MIN/MAX aggregation.
     * 
     * @param selected
     *            Select criteria.
     * @return The aggregated column, or null if none can be found.
     */
    private ColumnReference findMinMaxColumn(ExpressionList<Expression> selected)
    {
        // Whether we're for the MIN or MAX aggregation.
        String aggregate = descending ? "MAX" : "MIN";

        // The column within the MIN/MAX within the result set.
        ColumnReference column = null;

        for (Expression expression : selected)
        {
            // Column index id is just fine.
            if (expression instanceof ColumnIndex)
                continue;

            // All other cases, function call is expected.
            if (!(expression instanceof FunctionCall))
                return null;

            FunctionCall function = (FunctionCall) expression;
            ExpressionList<Expression> arguments = function.getArguments();

            if (ConfigUtils.equalsIgnoreCase(aggregate, function.getName())
                    && function.getOverClause() == null /* No OVER () window function clause */
                    && arguments.size() == 1
                    && arguments.get(0) instanceof ColumnReference)
            {
                ColumnReference currentColumn = (ColumnReference) arguments.get(0);

                if (column == null)
                    // First MIN/MAX aggregation column found.
                    column = currentColumn;
                else
                {
                    // Make sure all references to the column are the same.
                    if (!ConfigUtils.equalsIgnoreCase(column.getName(), currentColumn.getName()))
                        return null;
                }
            }
            else
                // We found an unsupported aggregation (i.e., COUNT)
                return null;
        }

        return column;
    }

    /**
     * True if the column is indexed, false otherwise.
     * 
     * @param table
     *            Unqualified table name.
     * @param columnName
     *            Unqualified column name.
     * @return True if column is indexed. Also returns indexed if the column metadata can't be found.
     */
    private boolean isColumnIndexed(TableReference table, String columnName)
    {
        try
        {
            ColumnMetadata[] columns = tableLookup
                .getColumns(table.getCatalog(), table.getSchema(), table.getName());
            for (int i = 0; i < columns.length; i++)
            {
                ColumnMetadata column = columns[i];
                if (ConfigUtils.equalsIgnoreCase(columnName, column.getName()))
                    return column.isIndexed();
            }
            return true;
        }
        catch (Exception ex)
        {
            // Give up - assume it's indexed.
            return true;
        }
    }
}
