package BrinoVel;

/**
 * An expression that is bound to the available columns, then evaluated per row; evaluateFinal
 * gives its value once all rows are read.
 */
public class EvaluableExpression {
    protected final Expression expression;

    public EvaluableExpression(Expression expression) {
        this.expression = expression;
    }

    /**
     * Refuses a column that is not available.
     */
    public void bind(BindContext context) throws Exception {
        if (expression instanceof ColumnExpression && !context.hasColumn(expression.getName())) {
            throw ErrorHandler.toException(new ErrorInfo(393218, "Unknown column " + expression.getName()));
        }
    }

    public ComputedValue evaluate(RowContext context) throws Exception {
        return new ComputedValue(expression.evaluate(context));
    }

    public ComputedValue evaluateFinal(RowContext context) throws Exception {
        return evaluate(context);
    }
}
