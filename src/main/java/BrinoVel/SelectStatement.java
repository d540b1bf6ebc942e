package BrinoVel;

/**
 * A SELECT statement: a query with optional DISTINCT, further FROM tables, GROUP BY, HAVING,
 * ORDER BY, LIMIT and OFFSET.
 */
public class SelectStatement extends QueryStatement {
    protected Integer limit;
    protected Integer offset;
    protected boolean distinct;
    protected NodeList<TableReference> fromList;
    protected ExpressionList<Expression> groupBy;
    protected FilterExpression having;
    protected OrderBy orderBy;

    /**
     * The LIMIT, or null when there is none.
     */
    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public boolean isDistinct() {
        return distinct;
    }

    /**
     * Every table of the FROM clause.
     */
    public NodeList<TableReference> getFromList() {
        return fromList;
    }

    public ExpressionList<Expression> getGroupBy() {
        return groupBy;
    }

    public FilterExpression getHaving() {
        return having;
    }

    public OrderBy getOrderBy() {
        return orderBy;
    }

    /**
     * A copy whose lists can be changed without changing this statement's.
     */
    @Override
    public SelectStatement clone() {
        SelectStatement copy = (SelectStatement) super.clone();
        copy.selectList = copyOf(selectList, new ExpressionList<>());
        copy.where = where == null ? null : copyOf(where, new FilterExpression());
        copy.groupBy = groupBy == null ? null : copyOf(groupBy, new ExpressionList<>());
        copy.having = having == null ? null : copyOf(having, new FilterExpression());
        copy.orderBy = orderBy == null ? null : copyOf(orderBy, new OrderBy());
        copy.fromList = fromList == null ? null : copyOf(fromList, new NodeList<>());
        return copy;
    }

    static <T, L extends NodeList<T>> L copyOf(NodeList<T> source, L target) {
        target.addAll(source);
        return target;
    }
}
