package BrinoVel;

/**
 * A call of a function by name, with its arguments and an optional modifier such as DISTINCT.
 * Scalar functions are evaluated through the registered SqlFunction of that name.
 */
public class CallExpression extends Expression {
    protected final String name;
    protected final ExpressionList<Expression> arguments;
    protected final String modifier;

    public CallExpression(String name, ExpressionList<Expression> arguments, String modifier) {
        this.name = name;
        this.arguments = arguments;
        this.modifier = modifier;
    }

    @Override
    public String getName() {
        return name;
    }

    public ExpressionList<Expression> getArguments() {
        return arguments;
    }

    public String getModifier() {
        return modifier;
    }

    /**
     * The same call with other arguments.
     */
    public CallExpression withArguments(ExpressionList<Expression> newArguments) {
        CallExpression copy = new CallExpression(name, newArguments, modifier);
        copy.alias = alias;
        return copy;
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
