/*
 * Base for function calls: the constructor wraps each argument of the call as an evaluable
 * expression, bind binds them once, and evaluation runs per row or for the final value. Binding
 * stores the entity info the subclass returns, and both evaluate methods hand it back to the
 * subclass, so bind must run before either evaluation.
 */
package BrinoVel;

import java.util.ArrayList;
import java.util.List;

/**
 * A function over evaluable arguments: binding binds the arguments, and the subclass computes
 * the value per row and the final value.
 */
public abstract class FunctionExpression extends EvaluableExpression {
    protected final String identifier;
    protected final ExpressionScope window;
    private final List<EvaluableExpression> arguments = new ArrayList<>();
    /**
     * Set by bind and null until then; passed unchanged to both evaluate hooks.
     */
    private EntityInfo entity;

    protected FunctionExpression(CallExpression function, String identifier, ExpressionScope window) {
        super(function);
        this.identifier = identifier;
        this.window = window;
        // Wrapped arguments keep the order of the call's argument list.
        for (Expression argument : function.getArguments()) {
            arguments.add(new EvaluableExpression(argument));
        }
    }

    public List<EvaluableExpression> getArguments() {
        return arguments;
    }

    @Override
    public void bind(BindContext context) throws Exception {
        entity = bindArguments(context);
    }

    @Override
    public ComputedValue evaluate(RowContext context) throws Exception {
        return evaluateValue(context, entity);
    }

    @Override
    public ComputedValue evaluateFinal(RowContext context) throws Exception {
        return evaluateFinalValue(context, entity);
    }

    protected abstract EntityInfo bindArguments(BindContext context) throws Exception;

    protected abstract ComputedValue evaluateValue(RowContext context, EntityInfo entityInfo) throws Exception;

    protected abstract ComputedValue evaluateFinalValue(RowContext context, EntityInfo entityInfo) throws Exception;
}
