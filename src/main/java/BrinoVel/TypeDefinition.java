package BrinoVel;

/**
 * A column type: its SQL type (java.sql.Types), its largest length and whether it is nullable.
 */
public class TypeDefinition {
    private final int dataType;
    private final int maxLength;
    private final boolean nullable;

    public TypeDefinition(int dataType, int maxLength, boolean nullable) {
        this.dataType = dataType;
        this.maxLength = maxLength;
        this.nullable = nullable;
    }

    public int getDataType() {
        return dataType;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public boolean isNullable() {
        return nullable;
    }
}
