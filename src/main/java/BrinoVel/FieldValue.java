package BrinoVel;

/**
 * The value of a result field: a new value is set, then committed. A native field takes values
 * as the source gives them; others are converted to the field's type.
 */
public class FieldValue extends DataItem {
    private final boolean nativeValue;
    private Object pending;

    public FieldValue(int typeId, boolean nativeValue) {
        super(typeId, null);
        this.nativeValue = nativeValue;
    }

    public boolean isNative() {
        return nativeValue;
    }

    public void setValue(Object value) {
        this.pending = value;
    }

    /**
     * Makes the value set last the field's value.
     */
    public void commit() {
        this.value = pending;
    }
}
