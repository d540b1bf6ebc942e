package BrinoVel;

/**
 * A parameter of a query: its 1-based index and value.
 */
public class QueryParameter {
    private final int index;
    private final Object value;

    public QueryParameter(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public Object getValue() {
        return value;
    }
}
