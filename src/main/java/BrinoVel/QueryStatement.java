package BrinoVel;

/**
 * A statement that reads one table: its select list, its table and its WHERE conditions.
 */
public class QueryStatement extends SqlStatement implements Query {
    protected ExpressionList<Expression> selectList = new ExpressionList<>();
    protected TableReference table;
    protected FilterExpression where;

    public ExpressionList<Expression> getSelectList() {
        return selectList;
    }

    public TableReference getTable() {
        return table;
    }

    public FilterExpression getWhere() {
        return where;
    }

    /**
     * The WHERE clause; empty when there is none.
     */
    @Override
    public FilterExpression getWhereClause() {
        return where == null ? new FilterExpression() : where;
    }

    /**
     * The columns of the result: one a select expression, each function call or literal as a
     * function column.
     */
    public ColumnList<ColumnExpression> getColumns() {
        ColumnList<ColumnExpression> columns = new ColumnList<>();
        for (Expression e : selectList) {
            columns.add(e instanceof ColumnExpression ? (ColumnExpression) e : new FunctionColumn(e));
        }
        return columns;
    }

    /**
     * Adds to the select list each column the WHERE names that the list does not, so that
     * conditions applied to the fetched rows can see them.
     */
    void addWhereColumns() {
        ColumnList<ColumnExpression> columns = getColumns();
        if (where != null) {
            for (Expression condition : where) {
                addColumns(condition, columns);
            }
        }
        selectList.addAll(columns.subList(selectList.size(), columns.size()));
    }

    private static void addColumns(Expression e, ColumnList<ColumnExpression> columns) {
        if (e instanceof ColumnExpression) {
            for (ColumnExpression c : columns) {
                if (ConfigUtils.equalsIgnoreCase(c.getName(), ((ColumnExpression) e).getName())) {
                    return;
                }
            }
            columns.add((ColumnExpression) e);
        } else if (e instanceof ComparisonExpression) {
            addColumns(((ComparisonExpression) e).getLeft(), columns);
            addColumns(((ComparisonExpression) e).getRight(), columns);
        } else if (e instanceof LogicalExpression) {
            addColumns(((LogicalExpression) e).getLeft(), columns);
            addColumns(((LogicalExpression) e).getRight(), columns);
        } else if (e instanceof NotExpression) {
            addColumns(((NotExpression) e).getOperand(), columns);
        } else if (e instanceof FunctionCall) {
            for (Expression argument : ((FunctionCall) e).getArguments()) {
                addColumns(argument, columns);
            }
        }
    }
}
