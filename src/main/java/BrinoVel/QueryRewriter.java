package BrinoVel;

import java.util.Stack;

/**
 * Walks a statement and rebuilds what its subclass changes: the select list (COLUMNS), the
 * table (FROM), WHERE, GROUP BY, HAVING and ORDER BY, in that order, with currentClause set to
 * the clause being walked. Arguments of calls are walked inside a scope of the clause, so a
 * subclass can tell top-level expressions (no scope, or a NONE scope) from nested ones. A list
 * that nothing changed comes back as the same object.
 */
public abstract class QueryRewriter {
    /**
     * A nesting level of the walk and the clause it belongs to.
     */
    public static class Scope {
        public final ClauseType clause;

        public Scope(ClauseType clause) {
            this.clause = clause;
        }
    }

    protected final Stack<Scope> scopes = new Stack<>();
    protected ClauseType currentClause = ClauseType.NONE;

    /**
     * Rewrites the parsed statement in place and tells whether it was rewritten.
     */
    public boolean apply(ParsedStatement statement) throws Exception {
        return doRewrite(statement.getStatement());
    }

    protected boolean doRewrite(SqlStatement statement) throws Exception {
        if (!(statement instanceof QueryStatement)) {
            return false;
        }
        QueryStatement query = (QueryStatement) statement;
        currentClause = ClauseType.COLUMNS;
        query.selectList = SelectStatement.copyOf(rewriteList(query.selectList), new ExpressionList<>());
        currentClause = ClauseType.FROM;
        query.table = rewriteTable(query.table);
        if (query.where != null) {
            currentClause = ClauseType.WHERE;
            query.where = SelectStatement.copyOf(rewriteList(query.where), new FilterExpression());
        }
        if (query instanceof SelectStatement) {
            SelectStatement select = (SelectStatement) query;
            if (select.groupBy != null) {
                currentClause = ClauseType.GROUPBY;
                select.groupBy = SelectStatement.copyOf(rewriteList(select.groupBy), new ExpressionList<>());
            }
            if (select.having != null) {
                currentClause = ClauseType.HAVING;
                select.having = SelectStatement.copyOf(rewriteList(select.having), new FilterExpression());
            }
            currentClause = ClauseType.ORDERBY;
            select.orderBy = rewriteOrder(select.orderBy);
        }
        currentClause = ClauseType.NONE;
        return true;
    }

    /**
     * Rewrites one node; the default keeps it.
     */
    protected Expression rewrite(Expression expression) throws Exception {
        return expression;
    }

    /**
     * Rewrites a node, then the arguments of a call inside a scope of the current clause.
     */
    protected Expression rewriteExpression(Expression expression) throws Exception {
        Expression rewritten = rewrite(expression);
        if (rewritten instanceof CallExpression) {
            CallExpression call = (CallExpression) rewritten;
            scopes.push(new Scope(currentClause));
            try {
                NodeList<Expression> arguments = rewriteList(call.getArguments());
                if (arguments != call.getArguments()) {
                    rewritten = call.withArguments(SelectStatement.copyOf(arguments, new ExpressionList<>()));
                }
            } finally {
                scopes.pop();
            }
        }
        return rewritten;
    }

    protected TableReference rewriteTable(TableReference table) throws Exception {
        return table;
    }

    /**
     * Rewrites the items of an ORDER BY; a null clause stays null.
     */
    protected OrderBy rewriteOrder(OrderBy order) throws Exception {
        if (order == null) {
            return null;
        }
        NodeList<OrderItem> items = rewriteList(order);
        return items == order ? order : SelectStatement.copyOf(items, new OrderBy());
    }

    /**
     * Rewrites the expression of an ORDER BY item.
     */
    protected OrderItem rewriteOrder(OrderItem item) throws Exception {
        Expression rewritten = rewriteExpression(item.getExpression());
        return rewritten == item.getExpression() ? item
            : new OrderItem(rewritten, item.getDirection(), item.getNullOrdering(), item.getPosition());
    }

    /**
     * Rewrites each expression and order item; an item rewritten to null is dropped.
     */
    @SuppressWarnings("unchecked")
    protected <T> NodeList<T> rewriteList(NodeList<T> list) throws Exception {
        NodeList<T> result = new NodeList<>();
        boolean changed = false;
        for (T item : list) {
            Object rewritten = item instanceof Expression ? rewriteExpression((Expression) item)
                : item instanceof OrderItem ? rewriteOrder((OrderItem) item) : item;
            changed |= rewritten != item;
            if (rewritten != null) {
                result.add((T) rewritten);
            }
        }
        return changed ? result : list;
    }
}
