package BrinoVel;

/**
 * A value an evaluable expression computed.
 */
public class ComputedValue {
    private final Object value;

    public ComputedValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
