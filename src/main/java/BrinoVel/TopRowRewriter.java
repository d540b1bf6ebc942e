package BrinoVel;

/**
 * Rewrites a SELECT to read the top row of one column in an order: the column alone, its NULLs
 * left out, ordered by it. An index lets the source give the first row in order, so for an
 * indexed column the query reads that one row (LIMIT 1); otherwise it reads the ordered values.
 */
public class TopRowRewriter extends QueryRewriter {
    private final ColumnReference column;
    private final SortOrder order;
    private final boolean indexed;

    public TopRowRewriter(ColumnReference column, SortOrder order, boolean indexed) {
        this.column = column;
        this.order = order;
        this.indexed = indexed;
    }

    @Override
    protected boolean doRewrite(SqlStatement statement) throws Exception {
        if (!(statement instanceof SelectStatement)) {
            return false;
        }
        SelectStatement select = (SelectStatement) statement;
        select.selectList = new ExpressionList<>();
        select.selectList.add(new ColumnReference(column.getName()));
        if (select.where == null) {
            select.where = new FilterExpression();
        }
        select.where.add(new ComparisonExpression(new ColumnReference(column.getName()), ComparisonOperator.IS_NOT, null));
        select.orderBy = new OrderBy();
        select.orderBy.add(new OrderItem(new ColumnReference(column.getName()), order, 0, 0));
        select.limit = indexed ? Integer.valueOf(1) : null;
        return true;
    }
}
