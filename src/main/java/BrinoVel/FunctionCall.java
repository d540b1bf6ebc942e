package BrinoVel;

/**
 * A call of a scalar function by name, with its arguments.
 */
public class FunctionCall extends Expression {
    protected final String name;
    protected final ExpressionList<Expression> arguments;

    public FunctionCall(String name, ExpressionList<Expression> arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public String getName() {
        return name;
    }

    public ExpressionList<Expression> getArguments() {
        return arguments;
    }

    /**
     * The window clause of an OVER () call; the parser reads none.
     */
    public Object getOverClause() {
        return null;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        throw new CoreException("Unknown function: " + name);
    }
}
