package BrinoVel;

/**
 * The value of a named node.
 */
public class NodeValue extends Value {
    public NodeValue(ValueType type, Object value) {
        super(type, value);
    }
}
