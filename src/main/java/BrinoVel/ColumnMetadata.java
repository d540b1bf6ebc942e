package BrinoVel;

/**
 * One column of a table as the service describes it: name, SQL type code, key flag, size and
 * nullability.
 */
public class ColumnMetadata implements FieldDefinition {
    private final String name;
    private final int typeCode;
    private final boolean key;
    private final int size;
    private final boolean nullable;

    ColumnMetadata(String name, int typeCode, boolean key, int size, boolean nullable) {
        this.name = name;
        this.typeCode = typeCode;
        this.key = key;
        this.size = size;
        this.nullable = nullable;
    }

    public String getName() {
        return name;
    }

    /**
     * The java.sql.Types code, or 66647 for a UUID.
     */
    public int getTypeCode() {
        return typeCode;
    }

    @Override
    public int getType() {
        return typeCode;
    }

    /**
     * Key columns are indexed.
     */
    public boolean isIndexed() {
        return key;
    }

    public int getSize() {
        return size;
    }

    public boolean isNullable() {
        return nullable;
    }
}
