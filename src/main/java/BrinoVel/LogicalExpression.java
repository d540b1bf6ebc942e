/*
 * Evaluates AND or OR over two conditions, returning true, false, or null for unknown.
 */
package BrinoVel;

/**
 * Two conditions joined by AND or OR, with SQL's three-valued logic.
 */
public class LogicalExpression extends Expression {
    private final LogicalOperator operator;
    private final Expression left;
    private final Expression right;

    public LogicalExpression(LogicalOperator operator, Expression left, Expression right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public LogicalOperator getOperator() {
        return operator;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        // Both sides are always evaluated; there is no short-circuit.
        Object a = left.evaluate(context);
        Object b = right.evaluate(context);
        // The decisive value is true for OR and false for AND; either side equal to it settles the
        // result, so OR of null and true is true.
        Boolean decisive = operator == LogicalOperator.Or;
        if (decisive.equals(a) || decisive.equals(b)) {
            return decisive;
        }
        // Otherwise a null side makes the result unknown, so AND of true and null is null.
        return a == null || b == null ? null : !decisive;
    }
}
