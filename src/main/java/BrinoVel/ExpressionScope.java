package BrinoVel;

/**
 * Where an expression stands: its clause, the scope it is nested in, and whether it is part of
 * a larger expression.
 */
public class ExpressionScope {
    private final ExpressionScope parent;
    private final ClauseType clause;
    private final boolean inExpression;

    public ExpressionScope(ExpressionScope parent, ClauseType clause, boolean inExpression) {
        this.parent = parent;
        this.clause = clause;
        this.inExpression = inExpression;
    }

    public ExpressionScope getParent() {
        return parent;
    }

    public boolean isInExpression() {
        return inExpression;
    }

    public boolean isSelectList() {
        return clause == ClauseType.COLUMNS;
    }

    public boolean isHaving() {
        return clause == ClauseType.HAVING;
    }
}
