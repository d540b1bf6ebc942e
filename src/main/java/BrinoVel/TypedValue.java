package BrinoVel;

/**
 * A value with its type, the name the date ranges use.
 */
public class TypedValue extends Value {
    public TypedValue(ValueType type, Object value) {
        super(type, value);
    }
}
