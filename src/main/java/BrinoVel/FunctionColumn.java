package BrinoVel;

/**
 * A column that a function computes.
 */
public class FunctionColumn extends ColumnExpression {
    private final FunctionCall call;

    public FunctionColumn(FunctionCall call) {
        super(call.getAlias() != null ? call.getAlias() : call.getName());
        this.call = call;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        return call.evaluate(context);
    }
}
