package BrinoVel;

/**
 * The fields of a table, found by name in any case.
 */
public class Schema {
    private final ColumnMetadata[] columns;

    public Schema(ColumnMetadata[] columns) {
        this.columns = columns;
    }

    /**
     * The field of the given name, or null.
     */
    public FieldDefinition getField(String name) {
        for (ColumnMetadata column : columns) {
            if (column.getName().equalsIgnoreCase(name)) {
                return column;
            }
        }
        return null;
    }
}
