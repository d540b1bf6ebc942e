/*
 * Wraps a literal Value as an expression that is always constant; evaluating it ignores the row
 * context and gives the Value's raw object.
 */
package BrinoVel;

/**
 * A literal.
 */
public class ValueExpression extends Expression {
    private final Value value;

    public ValueExpression(Value value) {
        this.value = value;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public Value getValue() {
        return value;
    }

    @Override
    public Object evaluate(ExecutionContext context) {
        // A NULL literal gives Java null here, while getValue still returns a Value of type NULL.
        return value.getValue();
    }
}
