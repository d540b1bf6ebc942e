/*
 * Holds the description of one result column as public final fields, each set once by the
 * constructor and then read directly; there are no getters or setters.
 */
package BrinoVel;

import java.util.List;

/**
 * The description of one result column.
 */
public class ColumnInfo {
    /**
     * Position of the column exactly as the caller passed it; the constructor does not check it.
     */
    public final int index;
    public final String catalogName;
    public final String schemaName;
    public final String tableName;
    public final String baseColumnName;
    public final String columnName;
    public final String label;
    /** The java.sql.Types code. */
    public final int dataType;
    public final int subType;
    public final int size;
    public final int precision;
    public final int scale;
    public final boolean isKey;
    public final boolean isAutoIncrement;
    public final boolean isReadOnly;
    public final boolean isNullable;
    public final boolean isSearchable;
    public final boolean isCaseSensitive;
    public final boolean isHidden;
    public final String typeName;
    public final String description;
    public final List values;

    /**
     * Takes its 22 arguments in the order the fields are declared; many neighbours share a type
     * (the strings, the ints, the booleans), so swapped arguments still compile and silently fill
     * the wrong fields.
     */
    public ColumnInfo(int index, String catalogName, String schemaName, String tableName, String baseColumnName,
            String columnName, String label, int dataType, int subType, int size, int precision, int scale,
            boolean isKey, boolean isAutoIncrement, boolean isReadOnly, boolean isNullable, boolean isSearchable,
            boolean isCaseSensitive, boolean isHidden, String typeName, String description, List values) {
        this.index = index;
        this.catalogName = catalogName;
        this.schemaName = schemaName;
        this.tableName = tableName;
        this.baseColumnName = baseColumnName;
        this.columnName = columnName;
        this.label = label;
        this.dataType = dataType;
        this.subType = subType;
        this.size = size;
        this.precision = precision;
        this.scale = scale;
        this.isKey = isKey;
        this.isAutoIncrement = isAutoIncrement;
        this.isReadOnly = isReadOnly;
        this.isNullable = isNullable;
        this.isSearchable = isSearchable;
        this.isCaseSensitive = isCaseSensitive;
        this.isHidden = isHidden;
        this.typeName = typeName;
        this.description = description;
        // Stores the list reference as given, so final fixes only which list is held; whoever
        // keeps that list can still change its items.
        this.values = values;
    }
}
