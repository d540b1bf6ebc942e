/*
 * Wraps an expression as a column whose name is fixed at construction, while each evaluation is
 * passed straight to the wrapped expression.
 */
package BrinoVel;

/**
 * A column that a function call or a literal computes.
 */
public class FunctionColumn extends ColumnExpression {
    private final Expression expression;

    public FunctionColumn(Expression expression) {
        // The name prefers the alias, then the expression's name, then the text of its value.
        super(expression.getAlias() != null ? expression.getAlias()
            : expression.getName() != null ? expression.getName() : expression.getValue().asString("NULL"));
        this.expression = expression;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        return expression.evaluate(context);
    }
}
