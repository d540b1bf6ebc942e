package BrinoVel;

/**
 * A function call of a select list or condition, as the parser builds it.
 */
public class FunctionCall extends CallExpression {
    public FunctionCall(String name, ExpressionList<Expression> arguments) {
        super(name, arguments, null);
    }

    /**
     * The window clause of an OVER () call; the parser reads none.
     */
    public Object getOverClause() {
        return null;
    }

    @Override
    public CallExpression withArguments(ExpressionList<Expression> newArguments) {
        FunctionCall copy = new FunctionCall(name, newArguments);
        copy.alias = alias;
        return copy;
    }
}
