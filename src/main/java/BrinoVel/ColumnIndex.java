package BrinoVel;

/**
 * A result column named by its 0-based position in the row.
 */
public class ColumnIndex extends Expression {
    private final int index;

    public ColumnIndex(int index) {
        this.index = index;
    }

    @Override
    public Object evaluate(ExecutionContext context) {
        java.util.Vector values = context.getRow().getValues();
        return index < values.size() ? values.get(index) : null;
    }
}
