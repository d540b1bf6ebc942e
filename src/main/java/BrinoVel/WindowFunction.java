/*
 * Abstract base for window functions. A static factory checks where the call appears and builds
 * either a TumblingWindow or a HoppingWindow implementation, while subclasses supply computeValue
 * and computeFinal. For each row, evaluateValue evaluates every argument in order and passes the
 * list to computeValue with a null state. evaluateFinalValue does the same through each argument's
 * evaluateFinal and then calls computeFinal.
 */
package BrinoVel;

import java.util.ArrayList;
import java.util.List;

public abstract class WindowFunction
    extends FunctionExpression
{
    private FunctionCall function;

    public static EvaluableExpression createWindowFunction(FunctionCall function,
        ExpressionScope window)
        throws Exception
    {
        // Validate veracity of windowing function occurrence.
        if (window != null && window.isInExpression())
        {
            // This check runs only when the scope is inside an expression. It walks up the parent
            // chain to the outermost scope and rejects the call unless that scope is the select
            // list. Any rejected root that is not HAVING is reported as a WHERE clause.
            ExpressionScope root = window;
            while (root.getParent() != null)
                // Get to the original query Expression we came from
                root = root
                    .getParent();

            if (!root.isSelectList())
                throw ErrorHandler.toException(new ErrorInfo(393217,
                    "Window function is not allowed in "
                        + (root
                            .isHaving() ? "HAVING clause" : "WHERE clause")));
        }

        // Construct the correct windowing function.
        if (FunctionNames.matches(function.getName(), "TumblingWindow"))
            return new TumblingWindowFunction(function, window);
        else if (FunctionNames.matches(function.getName(), "HoppingWindow"))
            return new HoppingWindowFunction(function, window);

        // Any name other than the two matched above raises error 393220.
        throw ErrorHandler.toException(
            new ErrorInfo(393220, "Unsupported windowing function " + function.getName()));
    }

    protected abstract ComputedValue computeValue(List<ComputedValue> expressionValues,
        Object state)
        throws Exception;

    protected abstract ComputedValue computeFinal(List<ComputedValue> expressionValues)
        throws Exception;

    public FunctionCall getFunction()
    {
        return function;
    }

    protected WindowFunction(FunctionCall function,
        String identifier,
        ExpressionScope window)
    {
        super(function, identifier, window);

        // The call is kept so that getFunction can return it.
        this.function = function;
    }

    @Override
    protected EntityInfo bindArguments(BindContext context)
        throws Exception
    {
        // Binds every argument against the same context and returns null, so the binding produces
        // no entity information.
        for (EvaluableExpression parameter : getArguments())
            parameter.bind(context);

        return null;
    }

    @Override
    protected ComputedValue evaluateValue(RowContext context,
        EntityInfo entityInfo)
        throws Exception
    {
        List<ComputedValue> argumentValues = new ArrayList<ComputedValue>();
        for (EvaluableExpression parameter : getArguments())
            argumentValues.add(parameter.evaluate(context));

        // This path always passes a null state to computeValue.
        return computeValue(argumentValues, null);
    }

    @Override
    protected ComputedValue evaluateFinalValue(RowContext context,
        EntityInfo entityInfo)
        throws Exception
    {
        List<ComputedValue> argumentValues = new ArrayList<ComputedValue>();
        for (EvaluableExpression parameter : getArguments())
            argumentValues.add(parameter.evaluateFinal(context));

        // Final values come from each argument's evaluateFinal rather than evaluate, and
        // computeFinal receives no state argument.
        return computeFinal(argumentValues);
    }
}
