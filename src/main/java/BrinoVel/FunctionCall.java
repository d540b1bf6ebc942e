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

    /**
     * Evaluates the arguments for the current row and calls the registered function.
     */
    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        SqlFunction function = SqlFunction.find(name);
        if (function == null) {
            throw new CoreException("Unknown function: " + name);
        }
        Object[] args = new Object[arguments.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = arguments.get(i).evaluate(context);
        }
        if (!function.handlesOwnArguments()) {
            function.checkArguments(args);
        }
        return function.evaluate(context, args);
    }
}
