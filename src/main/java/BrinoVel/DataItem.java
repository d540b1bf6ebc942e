/*
 * Pairs a value with its type id in protected, non-final fields, so subclasses can replace either
 * after construction.
 */
package BrinoVel;

/**
 * A value with its TypeConverter.DataType id.
 */
public class DataItem {
    protected int typeId;
    protected Object value;

    public DataItem(int typeId, Object value) {
        this.typeId = typeId;
        this.value = value;
    }

    public int getTypeId() {
        return typeId;
    }

    public Object getValue() {
        return value;
    }
}
