/*
 * Evaluates a comparison in three-valued logic: the result is true, false, or null when an operand
 * is unknown.
 */
package BrinoVel;

import java.util.regex.Pattern;

/**
 * A comparison of two operands. IS and IS_NOT test the left operand for NULL; IN and NOT_IN take
 * a list on the right; LIKE takes a pattern with % and _.
 */
public class ComparisonExpression extends Expression {
    private final Expression left;
    private final ComparisonOperator operator;
    private final Expression right;

    public ComparisonExpression(Expression left, ComparisonOperator operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    /**
     * The name of the column on the left, or null when the left is not a column.
     */
    public String getColumnName() {
        return left instanceof ColumnExpression ? ((ColumnExpression) left).getName() : null;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        Object a = left.evaluate(context);
        // IS and IS_NOT are tested before the null check because they are the only operators that
        // answer for a null left; a null left with IS gives true, with IS_NOT false.
        if (operator == ComparisonOperator.IS || operator == ComparisonOperator.IS_NOT) {
            return (a == null) == (operator == ComparisonOperator.IS);
        }
        // Every other operator with a null left yields null, not false.
        if (a == null) {
            return null;
        }
        if (operator == ComparisonOperator.IN || operator == ComparisonOperator.NOT_IN) {
            // The right must be a ListExpression here. Null items are skipped and the first equal
            // item decides: for 2 against (1, 2), IN gives true and NOT_IN false; with no match
            // the answer is flipped.
            for (Expression item : ((ListExpression) right).getItems()) {
                Object b = item.evaluate(context);
                if (b != null && compareValues(a, b) == 0) {
                    return operator == ComparisonOperator.IN;
                }
            }
            return operator == ComparisonOperator.NOT_IN;
        }
        Object b = right.evaluate(context);
        if (b == null) {
            return null;
        }
        if (operator == ComparisonOperator.LIKE) {
            // Builds a regex one character at a time, quoting each ordinary one so regex symbols
            // stay literal: a_c% becomes a, any char, c, any run, and matches abcxyz but not ac;
            // DOTALL lets wildcards match line breaks.
            StringBuilder regex = new StringBuilder();
            for (char c : b.toString().toCharArray()) {
                regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
            }
            return Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(a.toString()).matches();
        }
        int c = compareValues(a, b);
        switch (operator) {
            case EQUAL:
                return c == 0;
            case NOT_EQUAL:
                return c != 0;
            case SMALLER:
                return c < 0;
            case BIGGER:
                return c > 0;
            case SMALLER_EQUAL:
                return c <= 0;
            // Only BIGGER_EQUAL reaches here, since IS, IS_NOT, IN, NOT_IN and LIKE returned
            // earlier.
            default:
                return c >= 0;
        }
    }
}
