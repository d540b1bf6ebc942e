package BrinoVel;

/**
 * A parenthesised list of values, the right side of IN.
 */
public class ListExpression extends Expression {
    private final Expression[] items;

    public ListExpression(Expression[] items) {
        this.items = items;
    }

    public Expression[] getItems() {
        return items;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        throw new CoreException("A list has no single value.");
    }
}
