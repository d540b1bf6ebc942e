package BrinoVel;

/**
 * A WHERE clause: its conditions, all of which must hold.
 */
public class FilterExpression extends ExpressionList<Expression> {
    public FilterExpression getConditions() {
        return this;
    }
}
