/*
 * Negates a boolean condition and keeps null as unknown.
 */
package BrinoVel;

/**
 * NOT of a condition; unknown stays unknown.
 */
public class NotExpression extends Expression {
    private final Expression operand;

    public NotExpression(Expression operand) {
        this.operand = operand;
    }

    public Expression getOperand() {
        return operand;
    }

    @Override
    public Object evaluate(ExecutionContext context) throws Exception {
        Object value = operand.evaluate(context);
        // A non-null value must be a Boolean, or the cast fails.
        return value == null ? null : !((Boolean) value);
    }
}
