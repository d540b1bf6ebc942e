package BrinoVel;

/**
 * One item of ORDER BY: its expression, direction, null ordering (0 default, 1 nulls first,
 * 2 nulls last) and position in the clause.
 */
public class OrderItem {
    private final Expression expression;
    private final SortOrder direction;
    private final int nullOrdering;
    private final int position;

    public OrderItem(Expression expression, SortOrder direction, int nullOrdering, int position) {
        this.expression = expression;
        this.direction = direction;
        this.nullOrdering = nullOrdering;
        this.position = position;
    }

    public Expression getExpression() {
        return expression;
    }

    public SortOrder getDirection() {
        return direction;
    }

    public int getNullOrdering() {
        return nullOrdering;
    }

    public int getPosition() {
        return position;
    }
}
