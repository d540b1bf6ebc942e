package BrinoVel;

/**
 * The values a constraint allows: from start to end (either may be null for no bound), or a
 * whole operand such as a date range, which stands for its values.
 */
public class ValueRange {
    private final Object start;
    private final Object end;
    private final Operand operand;

    public ValueRange(Object start, Object end) {
        this(start, end, null);
    }

    public ValueRange(Object start, Object end, Operand operand) {
        this.start = start;
        this.end = end;
        this.operand = operand;
    }

    /**
     * Bounded on both sides, or given as an operand.
     */
    public boolean isBounded() {
        return operand != null || (start != null && end != null);
    }

    public Operand getOperand() {
        return operand;
    }

    /**
     * A bounded range whose start lies after its end.
     */
    public boolean isEmpty() {
        return start != null && end != null && Expression.compareValues(start, end) > 0;
    }

    public Object getStart() {
        return start;
    }

    public Object getEnd() {
        return end;
    }

    /**
     * Orders ranges by start, then end; a missing bound comes first.
     */
    public int compare(ValueRange other, QueryContext context) {
        int c = compareBound(start, other.start, context);
        return c != 0 ? c : compareBound(end, other.end, context);
    }

    private static int compareBound(Object a, Object b, QueryContext context) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return context.compare(a, b);
    }
}
